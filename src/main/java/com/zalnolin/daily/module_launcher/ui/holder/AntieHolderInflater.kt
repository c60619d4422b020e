/*
 * Turns each AntiepidemicData into a questionnaire row for a MultiType adapter, and forwards every
 * answer change to the AntieCheckClick passed in, together with the row's position.
 */
package com.zalnolin.daily.module_launcher.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.lib_common.data.AntiepidemicData
import com.drakeet.multitype.ViewHolderInflater
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.ItemAntieBinding

interface AntieCheckClick {
    /** yorn: true for yes; position: the question's row */
    fun onChecked(yorn: Boolean, position: Int)
}

/**
 * A questionnaire row: the question with a yes and a no, reported to the AntieCheckClick.
 */
class AntieHolderInflater(private val antieCheckClick: AntieCheckClick) :
        ViewHolderInflater<AntiepidemicData, AntieHolderInflater.MViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            MViewHolder(ItemAntieBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: MViewHolder, item: AntiepidemicData) {
        holder.mbinding.tvTitle.text = item.title
        // The listener is set again on each bind, so a recycled holder reports for its current
        // item. Any checked id other than rb_yes counts as no. The position is read when the
        // answer changes, not when the row is bound.
        holder.mbinding.rgAnswer.setOnCheckedChangeListener { _, checkedId ->
            antieCheckClick.onChecked(checkedId == R.id.rb_yes, holder.bindingAdapterPosition)
        }
    }

    inner class MViewHolder(val mbinding: ItemAntieBinding) : RecyclerView.ViewHolder(mbinding.root)
}
