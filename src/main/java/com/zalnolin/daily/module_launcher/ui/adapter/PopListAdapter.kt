/*
 * Each row shows a CityData's city; a tap is handed to whatever listener is set when the tap
 * happens.
 */
package com.zalnolin.daily.module_launcher.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.core.lib_common.data.CityData
import com.zalnolin.daily.module_launcher.databinding.ItemPopListBinding

/**
 * The city popup's rows; a tap hands the row's city to the OnPopListClick.
 */
class PopListAdapter(private val list: List<CityData>, private val context: Context) :
        RecyclerView.Adapter<PopListAdapter.ViewHolder>() {

    /**
     * Null until setOnPopListClick is called, so taps before that are ignored.
     */
    private var onPopListClick: OnPopListClick? = null

    interface OnPopListClick {
        fun onClick(cityData: CityData?)
    }

    fun setOnPopListClick(onPopListClick: OnPopListClick) {
        this.onPopListClick = onPopListClick
    }

    /**
     * Inflates against parent to get layout params, but leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemPopListBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cityData = list[position]
        holder.binding.tvCity.text = cityData.city
        // The click lambda captures this row's cityData, so a holder that is bound again reports
        // its new city.
        holder.binding.root.setOnClickListener { onPopListClick?.onClick(cityData) }
    }

    /**
     * The list is read directly; changes to it only show after a notify call.
     */
    override fun getItemCount() = list.size

    class ViewHolder(val binding: ItemPopListBinding) : RecyclerView.ViewHolder(binding.root)
}
