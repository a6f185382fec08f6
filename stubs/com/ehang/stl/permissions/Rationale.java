/* Stand-in for the maker's permission library (com.ehang.stl.permissions): shows why permissions are asked. */
package com.ehang.stl.permissions;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
