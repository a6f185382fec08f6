package com.bralavia.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 * A TextView that ends text cut at its line limit with an ellipsis.
 */
class EllipsizingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    init {
        ellipsize = TextUtils.TruncateAt.END
    }
}
