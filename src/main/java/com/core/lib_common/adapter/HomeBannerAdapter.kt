/*
 * Each banner page is a full-size ImageView made in code and filled by Glide from the URL string
 * held in that item.
 */
package com.core.lib_common.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

/**
 * The home banner's pages: one image per URL, loaded with Glide.
 */
class HomeBannerAdapter(list: List<String?>) : BannerAdapter<Any?, HomeBannerAdapter.ViewHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context)
        // The image fills the whole page, and CENTER_CROP crops it to fit instead of leaving empty
        // bands.
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ViewHolder(imageView)
    }

    override fun onBindView(holder: ViewHolder, data: Any?, position: Int, size: Int) {
        // Items must be String or null, since the cast fails on any other type; Glide ties the
        // load to the view.
        Glide.with(holder.imageView).load(data as String?).into(holder.imageView)
    }

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
