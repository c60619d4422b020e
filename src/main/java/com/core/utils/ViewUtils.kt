package com.core.utils

import android.widget.TextView

object ViewUtils {

    /** Puts the drawable above the text. */
    fun setTextDrawable(textView: TextView, resId: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    }
}
