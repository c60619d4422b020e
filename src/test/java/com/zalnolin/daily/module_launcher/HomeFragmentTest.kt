/*
 * Robolectric tests of HomeFragment inside MainActivity against BackendStub, which @Before
 * restarts for every test. open builds a fresh activity and picks out the fragment and its
 * binding, so a test can call it twice to see what a second launch restores. names reads only the
 * ScenicData items and skips the header item. The tests cover the default city, which city takes
 * precedence, paging and refresh, search, the city popup after a location fix, the
 * denied-permission dialog, and two navigation taps.
 */
package com.zalnolin.daily.module_launcher

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.core.lib_common.SettingManager
import com.core.lib_common.data.CityData
import com.core.lib_common.data.ScenicData
import com.core.lib_common.databinding.ItemHeaderBannerBinding
import com.core.lib_location.LocationHelper
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zalnolin.daily.module_launcher.databinding.MainFragmentHomeBinding
import com.zalnolin.daily.module_launcher.ui.activity.AppointActivity
import com.zalnolin.daily.module_launcher.ui.fragment.HomeFragment
import com.zalnolin.daily.stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var fragment: HomeFragment
    private lateinit var binding: MainFragmentHomeBinding

    @Before
    fun startStub() {
        BackendStub.start()
    }

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        binding = fragment.mBinding
    }

    private fun names() = fragment.adapter.items.filterIsInstance<ScenicData>().map { it.name }

    private fun waitForNames(vararg expected: String) = waitFor { names() == expected.toList() }

    @Test
    fun defaultCityListsItsScenicsUnderTheBannerAndNotice() {
        open()
        assertEquals("杭州市", binding.tvCity.text.toString())
        waitForNames("西湖", "灵隐寺", "千岛湖", "西溪湿地", "宋城")
        // Adapter item 0 is the header List that holds the notice and a two-page banner, which is
        // why scenic rows start at adapter position 1.
        assertTrue(fragment.adapter.items[0] is List<*>)
        layOut(binding.rvList)
        val banner = ItemHeaderBannerBinding.bind(binding.rvList.getChildAt(0))
        assertEquals("景区实行预约入园，请提前预约", banner.tvNotice.text.toString())
        assertEquals(2, banner.bannerView.realCount)
        // llContainer is the empty view, hidden while scenics are listed.
        assertEquals(View.GONE, binding.llContainer.visibility)
    }

    @Test
    fun savedCityWinsOverTheFixAndAnEmptyCityShowsTheEmptyView() {
        // A saved location fix sets the city when no city is saved; a city saved later with
        // saveCity beats the fix on the next open.
        SettingManager.instance.setLocation(AMapLocation("").apply { city = "宁波市" })
        open()
        assertEquals("宁波市", binding.tvCity.text.toString())
        SettingManager.instance.saveCity(CityData("温州市"))
        open()
        assertEquals("温州市", binding.tvCity.text.toString())
        // Only the header item is left, so the empty view shows.
        waitFor { fragment.adapter.items.size == 1 }
        assertEquals(View.VISIBLE, binding.llContainer.visibility)
    }

    @Test
    fun loadMoreAppendsTheNextPageAndRefreshReloadsTheFirst() {
        open()
        waitForNames("西湖", "灵隐寺", "千岛湖", "西溪湿地", "宋城")
        layOut(activity.window.decorView)
        // Load-more appends page two's two scenics after the first five. Waiting for
        // RefreshState.None lets it finish before autoRefresh, which must bring back page one
        // alone.
        binding.refreshLayout.autoLoadMore()
        waitForNames("西湖", "灵隐寺", "千岛湖", "西溪湿地", "宋城", "湘湖", "西湖龙井村")
        waitFor { binding.refreshLayout.state == RefreshState.None }
        binding.refreshLayout.autoRefresh()
        waitForNames("西湖", "灵隐寺", "千岛湖", "西溪湿地", "宋城")
    }

    @Test
    fun searchListsMatchesOnlyAndAnEmptyKeywordSendsNothing() {
        open()
        waitForNames("西湖", "灵隐寺", "千岛湖", "西溪湿地", "宋城")
        binding.etSearch.setText("西")
        binding.tvSearch.performClick()
        waitForNames("西湖", "西溪湿地", "西湖龙井村")
        // An empty keyword must not trigger a request: after settle, the list still shows the
        // earlier matches.
        binding.etSearch.setText("")
        binding.tvSearch.performClick()
        settle()
        waitForNames("西湖", "西溪湿地", "西湖龙井村")
    }

    @Test
    fun grantedLocationOpensTheCityPopupAndPickingACityReloads() {
        open()
        waitFor { fragment.cityList?.size == 3 }
        waitForNames("西湖", "灵隐寺", "千岛湖", "西溪湿地", "宋城")
        layOut(binding.rvList)
        // The permission is granted only for the click that asks for it, then denied again.
        // waitFor { true } lets queued work run before a fix is pushed straight into the helper's
        // listener.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        binding.tvCity.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION)
        waitFor { true }
        LocationHelper.instance.mLocationListener.onLocationChanged(AMapLocation("").apply { city = "宁波市" })
        // Once the helper is stopped, the fix must already be stored as the current location.
        LocationHelper.instance.destroyLocation()
        assertEquals("宁波市", SettingManager.instance.currentLocation.city)

        val popup = fragment.mPopWindow!!
        assertTrue(popup.isShowing)
        val cities = fragment.recyPopPower!!
        layOut(cities)
        // The stub offers three cities, one TextView each. Clicking one sets the city label and
        // clears the list at once, and the list then reloads with that city's scenics.
        assertEquals(3, cities.childCount)
        val ningbo = (0 until 3).map { cities.getChildAt(it) as TextView }.first { it.text == "宁波市" }
        ningbo.performClick()
        assertEquals("宁波市", binding.tvCity.text.toString())
        layOut(binding.rvList)
        assertEquals(0, binding.rvList.childCount)
        waitForNames("天一阁", "东钱湖")
        // Reopening shows the picked city, so the choice outlives the activity.
        open()
        assertEquals("宁波市", binding.tvCity.text.toString())
    }

    @Test
    fun deniedLocationOffersTheAppSettings() {
        open()
        binding.tvCity.performClick()
        // The permission result is fed back by hand as denied, which must raise the dialog that
        // points to the app settings.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.contains("开启位置权限"))
    }

    @Test
    fun scenicRowOpensItsBooking() {
        open()
        waitForNames("西湖", "灵隐寺", "千岛湖", "西溪湿地", "宋城")
        layOut(binding.rvList)
        // Position 2 holds the second scenic, whose id is "2", because the header takes position
        // 0.
        binding.rvList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = nextRoute()!!
        assertEquals(AppointActivity::class.java.name, intent.component!!.className)
        assertEquals("2", intent.getStringExtra("scenic_id"))
    }

    @Test
    fun scanIconOpensTheScanner() {
        open()
        binding.ivScanQr.performClick()
        assertEquals("/home/qr_scan", nextRoute()!!.path)
    }
}
