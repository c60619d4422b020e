/*
 * A fixed dialog that is dismissed by its close label.
 */
package com.zalnolin.daily.module_launcher.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.zalnolin.daily.module_launcher.databinding.DialogNewMemberRightBinding

/**
 * The new member's rights, shown from the days-left label.
 */
class NewMemberRightDialog(context: Context) : Dialog(context) {

    /**
     * The binding is local, so after init only the close listener keeps a reference to it.
     */
    init {
        val binding = DialogNewMemberRightBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.tvClose.setOnClickListener { dismiss() }
    }
}
