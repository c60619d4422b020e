/*
 * Registered with a MultiType adapter for ScenicData: onCreateViewHolder inflates
 * ItemRvHomeBinding, and onBindViewHolder fills the row and installs its click handler, so all
 * per-item state is set during the bind call.
 */
package com.zalnolin.daily.module_launcher.ui.holder

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.core.lib_common.data.ScenicData
import com.drakeet.multitype.ViewHolderInflater
import com.zalnolin.daily.module_launcher.databinding.ItemRvHomeBinding
import com.zalnolin.daily.module_launcher.ui.activity.AppointActivity

/**
 * A scenic row of the home list: picture, name and address; a tap opens its booking.
 */
class HomeHolderInflater : ViewHolderInflater<ScenicData, HomeHolderInflater.MViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            MViewHolder(ItemRvHomeBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: MViewHolder, item: ScenicData) {
        holder.mbinding.tvName.text = item.name
        holder.mbinding.tvAddress.text = item.address
        // Glide.with on the ImageView ties the load to that view, so rebinding a recycled row
        // replaces its earlier load.
        Glide.with(holder.mbinding.ivScenic).load(item.thumb).centerCrop().into(holder.mbinding.ivScenic)
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            // The item is captured at each bind, so a tap opens the row's current scenic;
            // AppointActivity must read the same "scenic_id" key.
            context.startActivity(Intent(context, AppointActivity::class.java).putExtra("scenic_id", item.id))
        }
    }

    inner class MViewHolder(val mbinding: ItemRvHomeBinding) : RecyclerView.ViewHolder(mbinding.root)
}
