package com.zalnolin.daily.module_launcher.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zalnolin.daily.module_launcher.databinding.DialogAppointBinding

/**
 * The booking's summary before it is sent; confirming runs the builder's listener and closes it.
 */
class AppointDialog(context: Context) : Dialog(context) {

    private val binding = DialogAppointBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
    }

    fun setBuilder(builder: Builder) {
        binding.tvName.text = builder.name
        binding.tvCount.text = builder.count
        binding.tvTime.text = builder.time
        binding.tvCash.text = builder.cash
        binding.tvCashCount.text = builder.cashCount
        binding.tvConfirm.setOnClickListener { v ->
            builder.listener?.invoke(v)
            dismiss()
        }
    }

    class Builder {
        var name: String? = null
        var count: String? = null
        var time: String? = null
        /** the insurance price per visitor */
        var cash: String? = null
        /** the visitors it is paid for: x1 or x2 */
        var cashCount: String? = null
        var listener: ((View) -> Unit)? = null

        fun setOnClickListener(listener: (View) -> Unit) {
            this.listener = listener
        }
    }
}
