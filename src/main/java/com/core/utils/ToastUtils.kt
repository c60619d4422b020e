/*
 * Shows a short toast through the application context held by UIUtils.
 */
package com.core.utils

import android.widget.Toast

object ToastUtils {

    fun showToast(message: String) {
        Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
