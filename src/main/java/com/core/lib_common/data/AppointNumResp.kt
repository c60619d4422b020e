package com.core.lib_common.data

import com.core.net.BaseData

/**
 * A scenic's bookings for one date: places taken and left, and the insurance price per visitor.
 */
data class AppointNumResp(
        val info: Info?
) : BaseData() {

    data class Info(
            val reserved: Int?,
            val remaining: Int?,
            val insurance: String?
    )
}
