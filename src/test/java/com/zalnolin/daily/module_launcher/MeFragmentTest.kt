/*
 * Robolectric tests of MeFragment, reached through MainActivity's me tab, with BackendStub
 * restarted before each test. open tells the stub whether the user is signed in, then waits until
 * the stored profile matches that state and the first balance has text, so every test starts from
 * a loaded screen. balances reads the six AssetView values in layout order. The tests cover the
 * profile and progress, logout and refresh, the order tabs and their routes, the shortcuts that
 * need a login, and the sell or convert dialog.
 */
package com.zalnolin.daily.module_launcher

import android.view.View
import android.widget.TextView
import com.core.base.bus.LiveDataBus
import com.core.lib_common.SettingManager
import com.zalnolin.daily.module_launcher.databinding.MainFragmentMeBinding
import com.zalnolin.daily.module_launcher.ui.dialog.NewMemberRightDialog
import com.zalnolin.daily.module_launcher.ui.fragment.MeFragment
import com.zalnolin.daily.stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    private lateinit var binding: MainFragmentMeBinding

    @Before
    fun startStub() {
        BackendStub.start()
    }

    private fun open(signedIn: Boolean = true) {
        BackendStub.signedIn = signedIn
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tab_me).performClick()
        val fragment = activity.supportFragmentManager.fragments.first { it is MeFragment } as MeFragment
        binding = fragment.mBinding
        // userBiz is compared with signedIn in both directions, so a signed-out open waits for the
        // profile to be gone rather than passing on a stale one.
        waitFor { (SettingManager.instance.userBiz != null) == signedIn && balances()[0] != "" }
        settle()
    }

    private fun balances() = binding.includeMyAsset.run {
        listOf(stableHld, sellHld, funTicket, myWallet, myPoints, myEquity).map { it.namevalue }
    }

    private fun visible(view: View) = view.visibility == View.VISIBLE

    @Test
    fun profileShowsTheUserAndANewbiesProgress() {
        open()
        assertEquals("小赫", binding.tvUser.text.toString())
        assertEquals(listOf("100.00", "50.00", "20.00", "12.50", "300.00", "8.00"), balances())
        assertTrue(visible(binding.ivGoRealVerify) && visible(binding.ivGoMandate) && visible(binding.llYearContent))
        assertEquals(100, binding.horizontalProgressBar.max)
        // The expected amount is written as the Double subtraction itself rather than a rounded
        // literal, so the screen must show the unrounded difference.
        assertEquals(30, binding.horizontalProgressBar.progress)
        assertEquals("在消费${100.5 - 30.8}元可升级为年卡", binding.tvYearCardCount.text.toString())
        assertEquals("权益剩余：12天", binding.tvEquityLeave.text.toString())
        assertTrue(visible(binding.tvEquityLeave))
    }

    @Test
    fun yearCardMemberShowsItsDaysLeft() {
        // level_type 3 sets up the year-card case: the days left still show, but the upgrade block
        // is hidden.
        BackendStub.setUser("level_type", 3)
        open()
        assertEquals("权益剩余：12天", binding.tvEquityLeave.text.toString())
        assertTrue(visible(binding.tvEquityLeave) && !visible(binding.llYearContent))
    }

    @Test
    fun logoutEventAndPullRefetchTheProfile() {
        open()
        BackendStub.signedIn = false
        // Posting on the action_logout bus key makes the fragment fetch the profile again. With
        // the stub signed out, every balance falls to 0.00 and the stored profile is cleared.
        LiveDataBus.with("action_logout").postValue(true)
        waitFor { balances() == List(6) { "0.00" } }
        assertNull(SettingManager.instance.userBiz)
        assertEquals("", binding.tvUser.text.toString())

        BackendStub.signedIn = true
        // Pull-to-refresh fetches the profile again, now signed in, and the user name returns.
        binding.cartRefreshLayout.autoRefresh()
        waitFor { binding.tvUser.text.toString() == "小赫" }
    }

    @Test
    fun orderTabsShowTheirEntriesAndRouteToTheList() {
        open()
        val details = binding.includeMyOrder.includeMyOrderDetails
        val entries = listOf(details.tvL1, details.tvL2, details.tvL3, details.tvL4, details.tvL5)
        fun shown() = entries.filter { visible(it) }.map { it.text.toString() }
        // Three entries show by default and five on the market tab. A tap routes with the tab as
        // intent_type and the entry's index as intent_status, so the market tab's second entry
        // gives 0 and 1.
        assertEquals(listOf("待付款", "待使用", "已使用"), shown())
        binding.includeMyOrder.tvMarketOrder.performClick()
        assertEquals(listOf("待付款", "待发货", "待收货", "待评价", "退款/售后"), shown())
        assertTrue(binding.includeMyOrder.tvMarketOrder.isSelected)
        details.tvL2.performClick()
        val route = nextRoute()!!
        assertEquals("/me/order_list", route.path)
        assertEquals(0, route.getIntExtra("intent_type", -1))
        assertEquals(1, route.getIntExtra("intent_status", -1))

        binding.includeMyOrder.tvAssetOrder.performClick()
        assertEquals(listOf("待付款", "已付款", "已售出"), shown())
        binding.includeMyOrder.tvPointOrder.performClick()
        details.tvL4.performClick()
        assertEquals("me/order_intetgral_list", nextRoute()!!.path)

        // After loginOut, an entry tap routes to /login instead of the order list.
        SettingManager.instance.loginOut()
        binding.includeMyOrder.tvRentOrder.performClick()
        details.tvL1.performClick()
        assertEquals("/login", nextRoute()!!.path)
    }

    @Test
    fun shortcutsRouteToTheirPagesWithTheLoginCheck() {
        // Signed out, the QR shortcut and the header route to /login, while the asset shortcut
        // goes straight to /me/running with intent_type 4. Signed in, tapping the header starts no
        // route.
        open(signedIn = false)
        val marketing = binding.includeMarketing.includeMarketingInner
        marketing.tvQr.performClick()
        assertEquals("/login", nextRoute()!!.path)
        marketing.tvMyAsset.performClick()
        val asset = nextRoute()!!
        assertEquals("/me/running" to 4, asset.path to asset.getIntExtra("intent_type", 0))
        binding.ivHeader.performClick()
        assertEquals("/login", nextRoute()!!.path)

        open()
        binding.includeTools.includeToolsInner.tvFootpoint.performClick()
        val footpoint = nextRoute()!!
        assertEquals("/my/collection" to "足迹", footpoint.path to footpoint.getStringExtra("intent_type"))
        marketing.tvQr.performClick()
        assertEquals("/my/qr", nextRoute()!!.path)
        binding.ivSetting.performClick()
        assertEquals("/my/setting", nextRoute()!!.path)
        binding.ivHeader.performClick()
        assertNull(nextRoute())
    }

    private fun sellThroughTheDialog(asset: View, convert: Boolean, cash: String) {
        asset.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        if (convert) dialog.findViewById<TextView>(R.id.rb_convert).performClick()
        dialog.findViewById<TextView>(R.id.et_cash).text = cash
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
    }

    @Test
    fun sellingAndConvertingMoveTheBalances() {
        open()
        // Selling 20 of the second balance's 50.00 adds it to the fourth (12.50 to 32.50).
        // Converting 5 then moves from the third balance to the second (20.00 to 15.00, 30.00 to
        // 35.00).
        sellThroughTheDialog(binding.includeMyAsset.sellHld, convert = false, cash = "20")
        waitFor { balances() == listOf("100.00", "30.00", "20.00", "32.50", "300.00", "8.00") }
        sellThroughTheDialog(binding.includeMyAsset.funTicket, convert = true, cash = "5")
        waitFor { balances() == listOf("100.00", "35.00", "15.00", "32.50", "300.00", "8.00") }

        // 36 is more than the 35.00 left, so after settle every balance is unchanged.
        sellThroughTheDialog(binding.includeMyAsset.sellHld, convert = false, cash = "36")
        settle()
        assertEquals(listOf("100.00", "35.00", "15.00", "32.50", "300.00", "8.00"), balances())
    }

    @Test
    fun daysLeftOpensTheNewMemberRights() {
        open()
        binding.tvEquityLeave.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is NewMemberRightDialog)
    }
}
