/*
 * Builds the profile screen: it shows the signed-in user's avatar, nickname, asset balances and
 * membership artwork, and sends taps on its many entries to other screens, routing to the login
 * path first for most of them when no user is stored. Data flows one way: initRequestData asks
 * MeViewModel for the user record, userBizLiveData delivers it, and onGetUserBiz saves it to
 * SettingManager and fills the views. myOrderSelected is the one piece of fragment state; the
 * order tabs write it, updateIncludeOreder redraws the five status slots from it, and the slot
 * click handlers read it to build their extras. Asset sale and exchange go from SellAssetDialog
 * through sellAsset to the view model, and a successful result on fundLivedata triggers a fresh
 * fetch so the balances update.
 */
package com.zalnolin.daily.module_launcher.ui.fragment

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.core.base.Router
import com.core.base.bus.LiveDataBus
import com.core.lib_common.Constants
import com.core.lib_common.SettingManager
import com.core.lib_common.data.UserBiz
import com.core.lib_common.mvvm.view.BaseUIFragment
import com.core.net.BaseData
import com.core.utils.ViewUtils
import com.zalnolin.daily.module_launcher.R
import com.zalnolin.daily.module_launcher.databinding.MainFragmentMeBinding
import com.zalnolin.daily.module_launcher.ui.dialog.NewMemberRightDialog
import com.zalnolin.daily.module_launcher.ui.dialog.SellAssetDialog
import com.zalnolin.daily.module_launcher.ui.viewmodel.MeViewModel

/**
 * mBinding and mViewModel are not declared in this class, so they come from BaseUIFragment;
 * initView runs as an extension on the binding, which is why its body can name views such as
 * ivHeader directly.
 */
class MeFragment : BaseUIFragment<MainFragmentMeBinding, MeViewModel>() {
    /**
     * The order category whose status slots are on show, one of the Constants.TYPE_* values. Every
     * tab click writes it before calling updateIncludeOreder, and the tvL1 to tvL5 handlers put it
     * into the intent_type extra, so the visible layout and the list opened refer to the same
     * category.
     */
    private var myOrderSelected: Int = Constants.TYPE_APPOINT
    override fun MainFragmentMeBinding.initView() {
        // Draws the launcher icon as a circular placeholder avatar until onGetUserBiz loads the
        // user's own avatar.
        Glide.with(ivHeader).load(R.mipmap.ic_launcher).centerCrop()
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivHeader)
        // Resets the tab to the subscription category each time the view is built, so a rebuilt
        // view starts from the same layout rather than the last tab picked.
        myOrderSelected = Constants.TYPE_APPOINT
        // Only pull-to-refresh is enabled; load-more is switched off, although initRequestData
        // still calls finishLoadMore.
        cartRefreshLayout.setEnableRefresh(true)
        cartRefreshLayout.setEnableLoadMore(false)
        // Must run before any tab is tapped so the slots match myOrderSelected from the start; for
        // TYPE_APPOINT that means three visible slots.
        updateIncludeOreder(this)
        onClick(this)
        // A pull gesture reuses the same fetch that onResume runs.
        cartRefreshLayout.setOnRefreshListener {
            initRequestData()
        }
    }

    /**
     * Wires every listener once per view. The handlers read SettingManager and myOrderSelected
     * when tapped, not when wired, so later sign-ins and tab changes take effect without rewiring.
     */
    private fun onClick(binding: MainFragmentMeBinding) {
        //点击头像
        binding.ivHeader.setOnClickListener {
            // Tapping the avatar only acts when no user is stored; a signed-in user's tap does
            // nothing. The argument 100 is handed to toPath as it stands.
            if (SettingManager.instance.userBiz == null) {
                //跳转登录页
                Router.with(requireContext()).toPath("/login", 100)
            }
        }
        //去实名认证
        binding.ivGoRealVerify.setOnClickListener {
            // The gate used by most entries below: a null SettingManager.instance.userBiz sends
            // the tap to /login instead of the target route.
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                //去认证
                Router.with(requireContext()).toPath("/user/verify")
            }
        }
        //订阅商城我的订单
        binding.includeMyOrder.tvSubscribeOrder.setOnClickListener {
            // Each tab handler only changes myOrderSelected and redraws the slots; no request is
            // made here.
            myOrderSelected = Constants.TYPE_APPOINT
            updateIncludeOreder(binding)
        }

        //租站点的我的订单
        binding.includeMyOrder.tvRentOrder.setOnClickListener {
            myOrderSelected = Constants.TYPE_RENT
            updateIncludeOreder(binding)
        }
        //集市订单
        binding.includeMyOrder.tvMarketOrder.setOnClickListener {
            myOrderSelected = Constants.TYPE_MARKET
            updateIncludeOreder(binding)
        }

        //资产商城订单
        binding.includeMyOrder.tvAssetOrder.setOnClickListener {
            myOrderSelected = Constants.TYPE_ASSET
            updateIncludeOreder(binding)
        }
        //积分订单
        binding.includeMyOrder.tvPointOrder.setOnClickListener {
            myOrderSelected = Constants.TYPE_POINT
            updateIncludeOreder(binding)
        }

        //我的海报
        binding.includeMarketing.includeMarketingInner.tvQr.setOnClickListener {
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                Router.with(requireContext()).toPath("/my/qr")
            }

        }
        //我的收藏
        binding.includeTools.includeToolsInner.tvCollection.setOnClickListener {
            // Collection and footprint open the same /my/collection route and differ only in the
            // intent_type string extra, so the receiving screen has to read that extra to pick its
            // mode.
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                val bundle = Bundle()
                bundle.putString("intent_type", "收藏")
                Router.with(requireContext()).setExtras(bundle).toPath("/my/collection")
            }
        }
        //我的足迹
        binding.includeTools.includeToolsInner.tvFootpoint.setOnClickListener {
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                val bundle = Bundle()
                bundle.putString("intent_type", "足迹")
                Router.with(requireContext()).setExtras(bundle).toPath("/my/collection")
            }
        }
        //我的活动
        binding.includeTools.includeToolsInner.tvMyActivity.setOnClickListener {
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                Router.with(requireContext()).toPath("/my/event")
            }
        }
        //收货地址
        binding.includeTools.includeToolsInner.tvAddress.setOnClickListener {
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                Router.with(requireContext()).toPath("/my/address/manager")
            }
        }
        //我的团队
        binding.includeMarketing.includeMarketingInner.tvMyTeam.setOnClickListener {
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                Router.with(requireContext()).toPath("/my/team")
            }
        }
        //我的优惠券
        binding.includeMarketing.includeMarketingInner.tvCoupon.setOnClickListener {
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                Router.with(requireContext()).toPath("/my/coupon")
            }
        }
        //我的参与
        binding.includeMarketing.includeMarketingInner.tvMyOrderDetail.setOnClickListener {
            // /me/running serves seven entries in this file, each choosing its view through an int
            // intent_type taken from a RUNNING_TYPE_* constant.
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                val bundle = Bundle()
                bundle.putInt("intent_type", Constants.RUNNING_TYPE_CONSUME)
                Router.with(requireContext()).setExtras(bundle)
                    .toPath("/me/running")
            }
        }
        //我的资产
        binding.includeMarketing.includeMarketingInner.tvMyAsset.setOnClickListener {
            // Unlike most neighbouring entries, this one and the ticket entry below route without
            // checking whether a user is stored.
            val bundle = Bundle()
            bundle.putInt("intent_type", Constants.RUNNING_TYPE_ASSET)
            Router.with(requireContext()).setExtras(bundle)
                .toPath("/me/running")
        }
        //我的趣赠券
        binding.includeMarketing.includeMarketingInner.tvMyFunTicket.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("intent_type", Constants.RUNNING_TYPE_HAPPY_TICKET)
            Router.with(requireContext()).setExtras(bundle)
                .toPath("/me/running")

        }
        //积分兑换
        binding.includeMarketing.includeMarketingInner.tvPointMarket.setOnClickListener {
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                Router.with(requireContext()).toPath("/point/market/main")
            }
        }
        //我的活动
        binding.includeMarketing.includeMarketingInner.tvMyActivity.setOnClickListener {
            // This second 我的活动 entry, in the marketing block, goes to /me/replacement with the
            // string extra intent_cate set to "4", while the one in the tools block goes to
            // /my/event.
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                val bundle = Bundle()
                bundle.putString("intent_cate", "4")
                Router.with(requireContext()).setExtras(bundle)
                    .toPath("/me/replacement")
            }
        }

        //待付款
        binding.includeMyOrder.includeMyOrderDetails.tvL1.setOnClickListener {
            // The five status slots share one pattern. In point mode every slot opens the integral
            // order list with ORDER_INTERGRAL_STATUS_ALL, whichever slot was tapped, and no login
            // check is made; in every other mode a signed-in user gets /me/order_list with the
            // current category and a status chosen by the slot's position.
            if (myOrderSelected == Constants.TYPE_POINT) {
                val bundle = Bundle()
                bundle.putInt("intent_type", myOrderSelected)
                bundle.putInt("intent_status", Constants.ORDER_INTERGRAL_STATUS_ALL)
                Router.with(it.rootView.context).setExtras(bundle).toPath("me/order_intetgral_list")
            } else {
                if (SettingManager.instance.userBiz == null) {
                    Router.with(requireContext()).toPath("/login")
                } else {
                    val bundle = Bundle()
                    bundle.putInt("intent_type", myOrderSelected)
                    // tvL1 maps to ORDER_STATUS_READY_PAY, which matches its 待付款 label in all five
                    // layouts.
                    bundle.putInt("intent_status", Constants.ORDER_STATUS_READY_PAY)
                    Router.with(requireContext()).setExtras(bundle).toPath("/me/order_list")
                }
            }
        }
        // tvL2 sends ORDER_STATUS_PAYED in every non-point mode, so the status follows the slot,
        // not its label: under TYPE_APPOINT the slot reads 待使用 and under TYPE_MARKET 待发货, yet both
        // taps carry the same status.
        binding.includeMyOrder.includeMyOrderDetails.tvL2.setOnClickListener {
            if (myOrderSelected == Constants.TYPE_POINT) {
                val bundle = Bundle()
                bundle.putInt("intent_type", myOrderSelected)
                bundle.putInt("intent_status", Constants.ORDER_INTERGRAL_STATUS_ALL)
                Router.with(it.rootView.context).setExtras(bundle).toPath("me/order_intetgral_list")
            } else {

                if (SettingManager.instance.userBiz == null) {
                    Router.with(requireContext()).toPath("/login")
                } else {
                    val bundle = Bundle()
                    bundle.putInt("intent_type", myOrderSelected)
                    bundle.putInt("intent_status", Constants.ORDER_STATUS_PAYED)
                    Router.with(requireContext()).setExtras(bundle).toPath("/me/order_list")
                }
            }
        }
        // tvL3 sends ORDER_STATUS_DELIVERED whether it is labelled 待收货, 已使用 or 已售出.
        binding.includeMyOrder.includeMyOrderDetails.tvL3.setOnClickListener {
            if (myOrderSelected == Constants.TYPE_POINT) {
                val bundle = Bundle()
                bundle.putInt("intent_type", myOrderSelected)
                bundle.putInt("intent_status", Constants.ORDER_INTERGRAL_STATUS_ALL)
                Router.with(it.rootView.context).setExtras(bundle).toPath("me/order_intetgral_list")
            } else {
                if (SettingManager.instance.userBiz == null) {
                    Router.with(requireContext()).toPath("/login")
                } else {
                    val bundle = Bundle()
                    bundle.putInt("intent_type", myOrderSelected)
                    bundle.putInt("intent_status", Constants.ORDER_STATUS_DELIVERED)
                    Router.with(requireContext()).setExtras(bundle).toPath("/me/order_list")
                }
            }
        }
        // tvL4 and tvL5 are only made visible in the market and point layouts, and point mode is
        // diverted above, so market is the one mode that reaches /me/order_list with
        // ORDER_STATUS_SUCCESS here.
        binding.includeMyOrder.includeMyOrderDetails.tvL4.setOnClickListener {
            if (myOrderSelected == Constants.TYPE_POINT) {
                val bundle = Bundle()
                bundle.putInt("intent_type", myOrderSelected)
                bundle.putInt("intent_status", Constants.ORDER_INTERGRAL_STATUS_ALL)
                Router.with(it.rootView.context).setExtras(bundle).toPath("me/order_intetgral_list")
            } else {
                if (SettingManager.instance.userBiz == null) {
                    Router.with(requireContext()).toPath("/login")
                } else {
                    val bundle = Bundle()
                    bundle.putInt("intent_type", myOrderSelected)
                    bundle.putInt("intent_status", Constants.ORDER_STATUS_SUCCESS)
                    Router.with(requireContext()).setExtras(bundle).toPath("/me/order_list")
                }
            }
        }
        // tvL5 maps to ORDER_STATUS_REFUND, matching its 退款/售后 label.
        binding.includeMyOrder.includeMyOrderDetails.tvL5.setOnClickListener {
            if (myOrderSelected == Constants.TYPE_POINT) {
                val bundle = Bundle()
                bundle.putInt("intent_type", myOrderSelected)
                bundle.putInt("intent_status", Constants.ORDER_INTERGRAL_STATUS_ALL)
                Router.with(it.rootView.context).setExtras(bundle).toPath("me/order_intetgral_list")
            } else {
                if (SettingManager.instance.userBiz == null) {
                    Router.with(requireContext()).toPath("/login")
                } else {
                    val bundle = Bundle()
                    bundle.putInt("intent_type", myOrderSelected)
                    bundle.putInt("intent_status", Constants.ORDER_STATUS_REFUND)
                    Router.with(requireContext()).setExtras(bundle).toPath("/me/order_list")
                }
            }

        }

        //可售赫兰币
        binding.includeMyAsset.sellHld.setOnClickListener {
            // The dialog receives the balance text currently shown on the card, which onGetUserBiz
            // writes from the user record or resets to "0.00" when signed out.
            if (SettingManager.instance.userBiz == null) {
                Router.with(requireContext()).toPath("/login")
            } else {
                val sellAssetDialog = SellAssetDialog(
                    requireContext(),
                    binding.includeMyAsset.sellHld.namevalue
                )
                //10：赫兰币
                sellAssetDialog.setCurrentTitle(10)

                // The dialog reports which asset, which action and the entered amount; sellAsset
                // turns that into one view model call, and the outcome comes back through
                // fundLivedata.
                sellAssetDialog.setmOnClickListener { titleType: Int, transType: Int, cash: String ->
                    sellAsset(titleType, transType, cash)
                }

                sellAssetDialog.show()
            }
        }
        //锁仓赫兰币
        binding.includeMyAsset.stableHld.setOnClickListener {
            // Locked and equity balances only open their ledger screens; no sale or exchange
            // dialog is offered for them.
            val bundle = Bundle()
            bundle.putInt("intent_type", Constants.RUNNING_TYPE_HAPPY_fixed)
            Router.with(requireContext()).setExtras(bundle).toPath("/me/running")
        }
        //权益钱包
        binding.includeMyAsset.myEquity.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("intent_type", Constants.RUNNING_TYPE_HAPPY_equity)
            Router.with(requireContext()).setExtras(bundle)
                .toPath("/me/running")
        }
        //趣赠券
        binding.includeMyAsset.funTicket.setOnClickListener {
            // Uses the same dialog as the sellable-coin entry but with title 20, so sellAsset
            // routes the choice to the ticket calls. No login check is made before opening it.
            val sellAssetDialog = SellAssetDialog(
                requireContext(),
                binding.includeMyAsset.funTicket.namevalue
            )
            //20：趣赠券
            sellAssetDialog.setCurrentTitle(20)

            sellAssetDialog.setmOnClickListener { titleType: Int, transType: Int, cash: String ->
                sellAsset(titleType, transType, cash)
            }

            sellAssetDialog.show()
        }
        //我的钱包
        binding.includeMyAsset.myWallet.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("intent_type", Constants.RUNNING_TYPE_WALLET)
            Router.with(requireContext()).setExtras(bundle).toPath("/me/running")
        }
        //我的积分
        binding.includeMyAsset.myPoints.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("intent_type", Constants.RUNNING_TYPE_POINT)
            Router.with(requireContext()).setExtras(bundle).toPath("/me/running")
        }
        //系统设置
        binding.ivSetting.setOnClickListener {
            // Settings opens for signed-in and signed-out users alike.
            Router.with(requireContext()).toPath("/my/setting")
        }

        //会员权益弹窗
        mBinding.tvEquityLeave.setOnClickListener {
            // tvEquityLeave is only made visible in the newbie and year-card branches of
            // onGetUserBiz with a non-zero level_day, so the dialog can only be opened from those
            // states.
            NewMemberRightDialog(requireContext()).show()
        }
    }

    /**
     * 赫兰币、趣赠券出售、转换
     */
    fun sellAsset(title: Int, type: Int, cash: String) {
        // Maps the dialog's two codes to one view model call, with the amount passed through as
        // the raw string. Example: title 20 with type 1 calls exchangeHLD(cash). Any other title,
        // or a type other than 1 or 2, makes no call and gives no feedback. Results are not
        // returned here; they arrive on fundLivedata.
        when (title) {
            //赫兰币
            10 -> {
                when (type) {
                    1 -> {
                        //hld转趣赠券
                        mViewModel.exchangeTicket(cash)
                    }
                    2 -> {
                        //hld出售
                        mViewModel.sellHLD(cash)
                    }
                }
            }

            //趣赠券
            20 -> {
                when (type) {
                    1 -> {
                        //趣赠券转hld
                        mViewModel.exchangeHLD(cash)
                    }
                    2 -> {
                        //趣赠券出售
                        mViewModel.sellTicket(cash)
                    }
                }
            }
        }
    }

    /**
     * 更新我的订单UI
     */
    private fun updateIncludeOreder(binding: MainFragmentMeBinding) {
        // Resetting first keeps the slots consistent: going from market (five slots) to rent
        // (three) would otherwise leave tvL4 and tvL5 showing with their old labels and still
        // clickable.
        resetIncludeMyOrderSelect(binding)
        // Each branch selects its tab and shows, labels and decorates only the slots it uses; a
        // value outside the five TYPE_* constants leaves every tab unselected and every slot
        // hidden.
        when (myOrderSelected) {
            Constants.TYPE_MARKET -> {
                //集市
                binding.includeMyOrder.tvMarketOrder.setSelected(true)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setText("待付款")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL1,
                    R.mipmap.ic_readey_pay
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setText("待发货")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL2,
                    R.mipmap.ic_ready_deliver
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setText("待收货")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL3,
                    R.mipmap.ic_ready_receive
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL4.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL4.setText("待评价")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL4,
                    R.mipmap.ic_ready_comment
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL5.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL5.setText("退款/售后")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL5,
                    R.mipmap.ic_after_sale
                )

            }

            // Subscription and rent use the same three labels and icons.
            Constants.TYPE_APPOINT -> {
                //订阅
                binding.includeMyOrder.tvSubscribeOrder.setSelected(true)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setText("待付款")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL1,
                    R.mipmap.ic_readey_pay
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setText("待使用")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL2,
                    R.mipmap.ic_ready_use
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setText("已使用")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL3,
                    R.mipmap.ic_used
                )
            }
            Constants.TYPE_RENT -> {
                //租站点
                binding.includeMyOrder.tvRentOrder.setSelected(true)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setText("待付款")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL1,
                    R.mipmap.ic_readey_pay
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setText("待使用")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL2,
                    R.mipmap.ic_ready_use
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setText("已使用")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL3,
                    R.mipmap.ic_used
                )
            }

            // The asset layout reuses existing icons under new labels: 已付款 shows the receive icon
            // and 已售出 the comment icon.
            Constants.TYPE_ASSET -> {
                //资产
                binding.includeMyOrder.tvAssetOrder.setSelected(true)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setText("待付款")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL1,
                    R.mipmap.ic_readey_pay
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setText("已付款")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL2,
                    R.mipmap.ic_ready_receive
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setText("已售出")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL3,
                    R.mipmap.ic_ready_comment
                )
            }
            // The point layout matches the market one slot for slot, but the click handlers divert
            // all its taps to the integral list.
            Constants.TYPE_POINT -> {
                //积分商城
                binding.includeMyOrder.tvPointOrder.setSelected(true)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL1.setText("待付款")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL1,
                    R.mipmap.ic_readey_pay
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL2.setText("待发货")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL2,
                    R.mipmap.ic_ready_deliver
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL3.setText("待收货")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL3,
                    R.mipmap.ic_ready_receive
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL4.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL4.setText("待评价")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL4,
                    R.mipmap.ic_ready_comment
                )
                binding.includeMyOrder.includeMyOrderDetails.tvL5.setVisibility(View.VISIBLE)
                binding.includeMyOrder.includeMyOrderDetails.tvL5.setText("退款/售后")
                ViewUtils.setTextDrawable(
                    binding.includeMyOrder.includeMyOrderDetails.tvL5,
                    R.mipmap.ic_after_sale
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means a return from any routed screen, login included, shows
        // fresh data without a result callback.
        initRequestData()
    }

    /**
     * Deselects all five tabs and hides all five slots; callers then turn on only what the chosen
     * category needs.
     */
    private fun resetIncludeMyOrderSelect(binding: MainFragmentMeBinding) {
        binding.includeMyOrder.tvSubscribeOrder.setSelected(false)
        binding.includeMyOrder.tvRentOrder.setSelected(false)
        binding.includeMyOrder.tvMarketOrder.setSelected(false)
        binding.includeMyOrder.tvAssetOrder.setSelected(false)
        binding.includeMyOrder.tvPointOrder.setSelected(false)
        binding.includeMyOrder.includeMyOrderDetails.tvL1.setVisibility(View.GONE)
        binding.includeMyOrder.includeMyOrderDetails.tvL2.setVisibility(View.GONE)
        binding.includeMyOrder.includeMyOrderDetails.tvL3.setVisibility(View.GONE)
        binding.includeMyOrder.includeMyOrderDetails.tvL4.setVisibility(View.GONE)
        binding.includeMyOrder.includeMyOrderDetails.tvL5.setVisibility(View.GONE)
    }

    /**
     * The three observers are tied to the fragment as lifecycle owner, so they stop delivering
     * once it is destroyed.
     */
    override fun initObserve() {
        // A logout broadcast triggers a fetch; if the returned record has no id, onGetUserBiz
        // takes its signed-out branch and clears the screen.
        LiveDataBus.with("action_logout").observe(this) {
            mViewModel.getUserBiz()
        }
        // Null emissions are dropped here, and onSelled further checks the error code before
        // refreshing.
        mViewModel.fundLivedata.observe(this) {
            if (it != null) {
                onSelled(it)
            }
        }
        // Null records are ignored, so the screen keeps its last state when the view model posts
        // null.
        mViewModel.userBizLiveData.observe(this) {
            if (it != null) {
                onGetUserBiz(it)
            }
        }
    }

    /**
     * Fills the header, balances, prompts and membership artwork from one user record; the balance
     * cards, nickname and member artwork are written nowhere else in this class.
     */
    private fun onGetUserBiz(userBiz: UserBiz?) {
        // A null info does nothing, keeping the previous values. Info with a non-empty id counts
        // as signed in and is saved; a null or empty id counts as signed out and runs loginOut.
        userBiz?.info?.let { info ->
            if (info.id.isNullOrEmpty().not()) {
                // This stores the record in SettingManager, the same object whose userBiz the
                // click handlers test to choose between the target route and /login.
                SettingManager.instance.saveUserBiz(info)
                mBinding.tvUser.setText(info.nickname)
                Glide.with(mBinding.ivHeader).load(info.avatar).error(R.mipmap.ic_launcher)
                    .into(mBinding.ivHeader)
                // Balances are written through string templates, so a null field displays as the
                // text "null" and numbers keep their own formatting rather than the two-decimal
                // "0.00" used when signed out.
                mBinding.includeMyAsset.stableHld.namevalue = "${info.freeze_assets}"
                mBinding.includeMyAsset.sellHld.namevalue = "${info.saleable_assets}"
                mBinding.includeMyAsset.funTicket.namevalue = "${info.coupon}"
                mBinding.includeMyAsset.myWallet.namevalue = "${info.credit2}"
                mBinding.includeMyAsset.myPoints.namevalue = "${info.credit1}"
                mBinding.includeMyAsset.myEquity.namevalue = "${info.equity}"
                // Hidden first so that only the newbie and year-card branches below can show it
                // again.
                mBinding.tvEquityLeave.visibility = View.GONE
                // The real-name badge appears only when is_cert is exactly 0; any other value
                // hides it.
                mBinding.ivGoRealVerify.visibility = if (info.is_cert == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Shown only when mobile is a non-null empty string; a null mobile or a filled
                // number hides it.
                mBinding.ivGoMandate.visibility = if (info.mobile != null && info.mobile!!.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // level_type picks one of four artwork paths: guest (further split by level),
                // newbie, year card, or the default.
                val level_type = info.level_type
                // For level_type 1 the artwork comes from level "1" to "5". Any other level
                // string, including null, falls back to the default background and tourist tag.
                if (level_type != null && level_type == Constants.USER_TYPE_GUEST) {
                    // Each known level sets a matching background and tag pair; a level that
                    // matches none of the five USER_* constants reaches else.
                    when (info.level) {
                        Constants.USER_COPPER -> {
                            //小铜人
                            Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_member_copper)
                                .into(mBinding.ivUserBg)
                            Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_copper)
                                .into(mBinding.ivUserLevel)
                        }
                        Constants.USER_SILVER -> {
                            //小银人
                            Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_member_silver)
                                .into(mBinding.ivUserBg)
                            Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_silver)
                                .into(mBinding.ivUserLevel)
                        }
                        Constants.USER_GOLD -> {
                            //小金人
                            Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_member_gold)
                                .into(mBinding.ivUserBg)
                            Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_gold)
                                .into(mBinding.ivUserLevel)
                        }
                        Constants.USER_BLACK -> {
                            //黑色等级
                            Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_member_black)
                                .into(mBinding.ivUserBg)
                            Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_black)
                                .into(mBinding.ivUserLevel)
                        }
                        Constants.USER_MOST -> {
                            //最高等级
                            Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_member_mosst)
                                .into(mBinding.ivUserBg)
                            Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_most)
                                .into(mBinding.ivUserLevel)
                        }
                        else -> {
                            //默认背景
                            Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_user_top)
                                .into(mBinding.ivUserBg)
                            Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_tourist)
                                .into(mBinding.ivUserLevel)
                        }
                    }
                } else if (level_type != null && level_type == Constants.USER_TYPE_NEWBIE) {
                    //新人 计算
                    Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_member_year).into(mBinding.ivUserBg)
                    Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_newer)
                        .into(mBinding.ivUserLevel)
                    // This branch is the only place in the class that shows llYearContent.
                    mBinding.llYearContent.visibility = View.VISIBLE
                    //计算进度 ，设置ui
                    val now = "${info.consume}".toDouble()
                    val count = "${info.consume_total}".toDouble()
                    //升级所需金额
                    var upgradeNeed: Double = if (now > count) {
                        // Clamped at zero once spending passes the target: consume 1200 with a
                        // total of 1000 shows 0.0 rather than -200.0.
                        0.0
                    } else {
                        count - now
                    }
                    mBinding.tvYearCardCount.text = "在消费${upgradeNeed}元可升级为年卡"
                    // toInt drops the fraction, so a total of 999.9 sets the bar max to 999.
                    mBinding.horizontalProgressBar.max = count.toInt()
                    mBinding.horizontalProgressBar.progress = now.toInt()
                    // A level_day of 0 hides the remaining-days label; any other value, negatives
                    // included, is shown as 权益剩余：N天.
                    if (info.level_day == 0) {
                        mBinding.tvEquityLeave.visibility = View.GONE
                    } else {
                        mBinding.tvEquityLeave.visibility = View.VISIBLE
                        mBinding.tvEquityLeave.text = "权益剩余：${info.level_day}天"
                    }
                } else if (level_type != null && level_type == Constants.USER_TYPE_YEAR) {

                    //年卡
                    Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_member_year).into(mBinding.ivUserBg)
                    Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_year)
                        .into(mBinding.ivUserLevel)
                    // Made visible before the check so that a non-zero level_day shows the count;
                    // a level_day of 0 then hides it again.
                    mBinding.tvEquityLeave.visibility = View.VISIBLE
                    //年卡 计算剩余的
                    if (info.level_day == 0) {
                        mBinding.tvEquityLeave.visibility = View.GONE
                    } else {
                        mBinding.tvEquityLeave.text = "权益剩余：${info.level_day}天"
                    }
                } else {
                    // Any other level_type, null included, gets the default background and tourist
                    // tag.
                    Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_user_top).into(mBinding.ivUserBg)
                    Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_tourist)
                        .into(mBinding.ivUserLevel)
                }

            } else {
                // Signed-out branch: loginOut clears the stored user, and every shown field is
                // reset to fixed placeholders so the previous user's values do not linger.
                SettingManager.instance.loginOut()
                mBinding.tvUser.text = ""
                Glide.with(mBinding.ivHeader).load(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.ivHeader)
                mBinding.includeMyAsset.stableHld.namevalue = "0.00"
                mBinding.includeMyAsset.sellHld.namevalue = "0.00"
                mBinding.includeMyAsset.funTicket.namevalue = "0.00"
                mBinding.includeMyAsset.myWallet.namevalue = "0.00"
                mBinding.includeMyAsset.myPoints.namevalue = "0.00"
                mBinding.includeMyAsset.myEquity.namevalue = "0.00"
                // Both prompts are forced visible for a signed-out user.
                mBinding.ivGoRealVerify.visibility = View.VISIBLE
                mBinding.ivGoMandate.visibility = View.VISIBLE
                Glide.with(mBinding.ivUserBg).load(R.mipmap.bg_user_top).into(mBinding.ivUserBg)
                Glide.with(mBinding.ivUserLevel).load(R.mipmap.ic_tag_tourist)
                    .into(mBinding.ivUserLevel)
            }
        }
    }

    private fun onSelled(baseData: BaseData?) {
        // Only error 0 counts as success; on any other code nothing refreshes and the balances
        // shown stay as they were.
        if (baseData != null && baseData.error == 0) {
            initRequestData()
        }
    }

    /**
     * Called from onResume, the pull-to-refresh listener and onSelled.
     */
    override fun initRequestData() {
        mViewModel.getUserBiz()
        // finishRefresh is called right after getUserBiz returns rather than from the observer, so
        // the spinner stops independently of when userBizLiveData delivers.
        mBinding.cartRefreshLayout.finishRefresh()
        mBinding.cartRefreshLayout.finishLoadMore()
    }
}
