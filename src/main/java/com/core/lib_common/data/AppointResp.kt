package com.core.lib_common.data

import com.core.net.BaseData

data class AppointResp(
        val info: Info?
) : BaseData() {

    /** id: the booking, paid for next */
    data class Info(
            val id: String?
    )
}
