package com.zalnolin.daily.module_launcher.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.DialogSellAssetBinding

/**
 * Sells or converts an asset: 10 赫兰币 (converted to 趣赠券) or 20 趣赠券 (converted to 赫兰币);
 * transType 1 converts, 2 sells. Confirming hands the title, the choice and the amount typed on.
 */
class SellAssetDialog(context: Context, value: String) : Dialog(context) {

    private val binding = DialogSellAssetBinding.inflate(LayoutInflater.from(context))
    private var titleType = 10
    private var mOnClickListener: ((Int, Int, String) -> Unit)? = null

    init {
        setContentView(binding.root)
        binding.tvValue.text = value
        binding.tvConfirm.setOnClickListener {
            val transType = if (binding.rbConvert.isChecked) 1 else 2
            mOnClickListener?.invoke(titleType, transType, binding.etCash.text.toString())
            dismiss()
        }
    }

    fun setCurrentTitle(titleType: Int) {
        this.titleType = titleType
        binding.tvTitle.text = if (titleType == 10) "赫兰币" else "趣赠券"
        binding.rbConvert.text = if (titleType == 10) "转为趣赠券" else "转为赫兰币"
    }

    fun setmOnClickListener(listener: (Int, Int, String) -> Unit) {
        mOnClickListener = listener
    }
}
