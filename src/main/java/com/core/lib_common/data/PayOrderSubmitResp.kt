package com.core.lib_common.data

import com.core.net.BaseData

/**
 * Every field is nullable, so callers must handle any of them being absent.
 */
data class PayOrderSubmitResp(

        /**档期 地址  */
        val address: Boolean?,

        /**档期 运营商  */
        val carrier: Boolean?,

        val icon: String?,
        val order: OrderData?,
        val paytype: String?,
        val seckill_color: String?,

        /**档期 门店 */
        val store: Boolean?,

        /**档期 阿里专用  */
        val stores: Boolean?,

        /**积分专用 二维码地址  */
        val url: String?

) : BaseData()
