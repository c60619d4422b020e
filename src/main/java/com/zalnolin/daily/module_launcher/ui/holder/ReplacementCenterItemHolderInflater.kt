/*
 * Renders ReplacementCenterData as market cards showing a title, a yuan-prefixed minprice and a
 * thumbnail, and opens the "/user/upgrade" route when a card is tapped. The click listener is
 * installed once per holder in init. Each bind therefore stores the current item in the holder's
 * data field, and the listener reads that field at tap time to build the LevelListData extra under
 * "upgrade_type".
 */
package com.zalnolin.daily.module_launcher.ui.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.core.base.Router
import com.core.lib_common.Constants
import com.core.lib_common.data.LevelListData
import com.core.lib_common.data.ReplacementCenterData
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.ItemRvMarketItemBinding
import com.drakeet.multitype.ViewHolderInflater

class ReplacementCenterItemHolderInflater:ViewHolderInflater<ReplacementCenterData,ReplacementCenterItemHolderInflater.MViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MViewHolder {
        val root = inflater.inflate(R.layout.item_rv_market_item, parent, false)
       return MViewHolder(root)
    }
    override fun onBindViewHolder(holder: MViewHolder, item: ReplacementCenterData) {
        val mbinding = holder.mbinding
        mbinding.tvTitle.setText(item.title)
        mbinding.tvPrice.setText("￥"+item.minprice)
        // Glide decodes the thumbnail at 200×200 pixels and crops it to fill the view. With
        // DiskCacheStrategy.ALL, both the source image and the transformed image stay on disk for
        // recycled rows.
        Glide.with(mbinding.ivGoods)
                .load(item.thumb)
                .override(200, 200)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(mbinding.ivGoods)

        holder.data = item;
    }

    inner class MViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val mbinding = ItemRvMarketItemBinding.bind(itemView)

        /**
         * This is null until the first bind, so a tap before then would put null ids into the
         * extra.
         */
        var data : ReplacementCenterData? = null
        init {
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable("upgrade_type", LevelListData(data?.id,Constants.USER_Other,"商品详情",data?.id))
                Router.with(itemView.context).setExtras(bundle).toPath("/user/upgrade")
            }
        }
    }
}
