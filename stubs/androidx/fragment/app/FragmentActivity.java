/* Stand-in for androidx.fragment's FragmentActivity (served only as a long AAR chain): a plain android.app.Activity. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
