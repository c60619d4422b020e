package com.core.base.widget.banner

import android.content.Context
import android.util.AttributeSet
import com.youth.banner.adapter.BannerAdapter

/**
 * The app's carousel, run by the banner library.
 */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        com.youth.banner.Banner<Any?, BannerAdapter<Any?, *>>(context, attrs)
