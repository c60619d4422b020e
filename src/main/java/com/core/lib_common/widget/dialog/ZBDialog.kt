/*
 * A two-button confirm dialog whose texts and listener come from a Builder, copied into the views
 * when setBuilder runs.
 */
package com.core.lib_common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.core.lib_common.databinding.DialogZbBinding

/**
 * A title, a message and two buttons (btn_left, btn_right); a tap hands the button to the
 * builder's listener and closes the dialog.
 */
class ZBDialog(context: Context) : Dialog(context) {

    /**
     * Kotlin runs initializers in declaration order, so this binding is ready before the init
     * block uses it.
     */
    private val binding = DialogZbBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    /**
     * Values are copied at call time, so later Builder changes show only after another setBuilder
     * call.
     */
    fun setBuilder(builder: Builder) {
        binding.tvTitle.text = builder.title
        binding.tvMessage.text = builder.message
        binding.btnLeft.text = builder.leftText
        binding.btnRight.text = builder.rightText
        // Both buttons share this listener; the clicked view tells the caller whether left or
        // right was tapped.
        val click = View.OnClickListener { v ->
            builder.listener?.invoke(v)
            // Runs after the listener, and runs even when no listener is set.
            dismiss()
        }
        binding.btnLeft.setOnClickListener(click)
        binding.btnRight.setOnClickListener(click)
    }

    class Builder {
        var title: String? = null
        var message: String? = null
        var leftText: String? = null
        var rightText: String? = null
        var listener: ((View) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setLeftText(text: String) = apply { leftText = text }

        fun setRightText(text: String) = apply { rightText = text }

        fun setOnClickListener(listener: (View) -> Unit) = apply { this.listener = listener }
    }
}
