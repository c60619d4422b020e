/*
 * Robolectric tests for the upgrade tab of MainActivity. Each test starts the BackendStub server
 * and opens the tab. It then waits until the list holds five levels and a user has been stored,
 * and lays the list out so its rows exist. After that the test taps a row and checks what follows:
 * the level icons, a verification dialog, or the route intent with its extras.
 */
package com.zalnolin.daily.module_launcher

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.lib_common.R as CommonR
import com.core.lib_common.SettingManager
import com.core.lib_common.data.LevelListData
import com.core.lib_common.data.UserBiz
import com.google.gson.Gson
import com.zalnolin.daily.module_launcher.databinding.ItemRvUpdateBinding
import com.zalnolin.daily.module_launcher.ui.fragment.UpgradeFragment
import com.zalnolin.daily.stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpgradeFragmentTest {

    private lateinit var list: RecyclerView

    @Before
    fun openUpgradeTab() {
        BackendStub.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tab_upgrade).performClick()
        list = (activity.supportFragmentManager.fragments.first { it is UpgradeFragment } as UpgradeFragment).mBinding.rvList
        // Five is the number of levels the server serves. settle then lets requests still on their
        // way arrive before any test taps.
        waitFor { (list.adapter?.itemCount ?: 0) == 5 && SettingManager.instance.getUserBiz() != null }
        settle()
        layOut(list)
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
     * setup calls layOut; the !! then fails the test.
     */
    private fun tapLevel(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Replaces the stored user with one whose is_cert is 1, so a tap skips the verification dialog
     * and routes directly.
     */
    private fun storeVerifiedUser() =
            SettingManager.instance.saveUserBiz(Gson().fromJson("""{"id":"1001","is_cert":1}""", UserBiz.Info::class.java))

    @Test
    fun listsTheServedLevelsWithTheirIcons() {
        // Each pass lays the list out again and checks that all five rows show a level icon.
        waitFor {
            layOut(list)
            (0 until 5).all { ItemRvUpdateBinding.bind(list.getChildAt(it)).ivLevel.drawable != null }
        }
    }

    @Test
    fun levelWithoutGoodsIgnoresTaps() {
        storeVerifiedUser()
        // The fifth level is the one without goods, so no route and no dialog may follow.
        tapLevel(4)
        assertNull(nextRoute())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun unverifiedUserIsAskedToVerify() {
        // The user from the server is not verified here, so the tap opens the verification dialog,
        // and its right button routes to /user/verify.
        tapLevel(0)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("实名认证", dialog.findViewById<TextView>(CommonR.id.tv_title).text.toString())
        dialog.findViewById<TextView>(R.id.btn_right).performClick()
        assertEquals("/user/verify", nextRoute()!!.path)
    }

    @Test
    fun verifiedUserOpensTheLevelsUpgrade() {
        storeVerifiedUser()
        tapLevel(1)
        val intent = nextRoute()!!
        assertEquals("/user/goodUpgrade", intent.path)
        // The whole second level travels as upgrade_type, and upgrade_dimen carries "1" for it.
        assertEquals(LevelListData("2", "2", "银牌会员", "102"), intent.getSerializableExtra("upgrade_type"))
        assertEquals("1", intent.getSerializableExtra("upgrade_dimen"))
    }
}
