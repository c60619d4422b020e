package com.core.lib_common.data

import com.core.net.BaseData

/**
 * The signed-in user's reply; an info without id means nobody is signed in.
 */
data class UserBiz(
        val info: Info?
) : BaseData() {

    data class Info(
            val id: String?,
            val nickname: String?,
            val avatar: String?,
            /** 锁仓赫兰币 */
            val freeze_assets: String?,
            /** 可售赫兰币 */
            val saleable_assets: String?,
            /** 趣赠券 */
            val coupon: String?,
            /** 积分 */
            val credit1: String?,
            /** 钱包 */
            val credit2: String?,
            /** 权益钱包 */
            val equity: String?,
            /** 0 not verified, 1 verified */
            val is_cert: Int?,
            val mobile: String?,
            /** Constants.USER_TYPE_* */
            val level_type: Int?,
            /** Constants.USER_COPPER .. USER_MOST */
            val level: String?,
            val consume: String?,
            val consume_total: String?,
            val level_day: Int?
    )
}
