package com.core.lib_common.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText

/**
 * The login screen's input for the verification code sent by SMS: digits only.
 */
class VerifyCodeInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        EditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }
}
