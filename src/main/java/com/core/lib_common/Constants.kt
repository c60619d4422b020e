package com.core.lib_common

object Constants {

    /**
     * 第三方回调
     */
    const val URI_SCHEME = "uri_scheme"

    /**
     * Page numbering starts at 1, so the first page is requested as 1, not 0.
     */
    const val INIT_PAGE = 1


    /** 我的积分*/

    const val RUNNING_TYPE_POINT = 2

    /** 我的资产*/

    const val RUNNING_TYPE_ASSET = 4

    /** 我的消费*/

    const val RUNNING_TYPE_CONSUME = 3

    /** 幸福券*/
    const val RUNNING_TYPE_HAPPY_TICKET = 5

    /** 幸福券 股权分红*/
    const val RUNNING_TYPE_HAPPY_equity = 6

    /** 幸福券 固定分红*/
    const val RUNNING_TYPE_HAPPY_fixed = 7

    /** 幸福券 收益*/
    const val RUNNING_TYPE_HAPPY_available = 8

    /** 我的钱包*/

    const val RUNNING_TYPE_WALLET = 1

    //买入
    const val MTYPE_ASSET_BUY = 2

    //卖出
    const val MTYPE_ASSET_SELL = 1


    /** 订单统一类型 */

    const val TYPE_Mall = 0//商城
    const val TYPE_APPOINT = 1//预约
    const val TYPE_RENT = 2//租赁
    const val TYPE_ASSET = 3//资产
    const val TYPE_POINT = 5//积分
    const val TYPE_upgrade = 10//升级
    /**
     * Shares value 0 with TYPE_Mall, so a when on the number cannot tell them apart.
     */
    const val TYPE_MARKET = 0//工厂订单
    const val TYPE_None = -1//未知

    /**
     * Separate code set from the TYPE_ constants: 5 is hotel here but points there, and unknown is
     * -2 here but -1 there.
     */
    object OrderType {
        const val ORDER_TYPE_None = -2// 未知
        const val ORDER_TYPE_MARKET = 0// 商城
        const val ORDER_TYPE_APPOINT = 1 // 预约
        const val ORDER_TYPE_RENT = 2 // 租赁
        const val ORDER_TYPE_ASSET = 3 // 资产
        const val ORDER_TYPE_HAPPY = 4 // 幸福券
        const val ORDER_TYPE_HOTEL = 5 // 酒店
        const val ORDER_TYPE_KTV = 6 // KTV
        const val ORDER_TYPE_CINEMA = 7 // 影院
        const val ORDER_TYPE_HEALTHY = 8 // 健康
        const val ORDER_TYPE_OFFLINE = 9 // 线下

    }

    /** 订单状态*/
    /** 未付款*/
    const val ORDER_STATUS_READY_PAY = 0
    /** 已付款待发货*/
    const val ORDER_STATUS_PAYED = 1
    /** 已发货*/
    const val ORDER_STATUS_DELIVERED = 2
    /** 交易成功*/
    const val ORDER_STATUS_SUCCESS = 3
    /** 申请退款的 确认退款中*/
    const val ORDER_STATUS_REFUND = 4
    /** 申取消*/
    const val ORDER_STATUS_CANCEL = -1 // 取消订单，退货

    /** 用户类型*/
    const val USER_COPPER = "1"// 铜牌会员
    const val USER_SILVER = "2"// 银牌会员
    const val USER_GOLD = "3"// 金牌会员
    const val USER_BLACK = "4"// 黑卡会员
    const val USER_MOST = "5"// 至尊会员

    /**
     * Levels are strings, so compare with equals; as text "100" sorts before "2".
     */
    const val USER_Other = "100"// 其他会员

    /** 积分订单 状态*/
    const val ORDER_INTERGRAL_STATUS_ALL = 0
    const val ORDER_INTERGRAL_STATUS_EXCHANGE = 1
    const val ORDER_INTERGRAL_STATUS_WINNING = 2



    /*会员等级
     1 游客
     2 新会员
     3 年会员
     */
    const val USER_TYPE_GUEST = 1
    /**
     * Ranks run GUEST 1, NEWBIE 2, YEAR 3, and USER_TYPE_UPPER aliases YEAR, so changing 3 moves
     * both.
     */
    const val USER_TYPE_YEAR = 3
    const  val USER_TYPE_NEWBIE = 2
    // 升级会员

    const val USER_TYPE_UPPER = USER_TYPE_YEAR
    /** 支付 */
    const val PAY_ZFB = "alipay"
    const val PAY_WECHAT = "wechat"
    const val PAY_CREDIT = "credit"

}
