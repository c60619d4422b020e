package com.core.lib_common.data

import com.core.net.BaseData

/**
 * One page of scenics, with the banner images and the notice shown above the list.
 */
data class ScenicListResponse(
        val banner: List<String?>?,
        val list: List<ScenicData>?,
        val notice: String?
) : BaseData()
