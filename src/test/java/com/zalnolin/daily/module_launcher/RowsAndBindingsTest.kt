/*
 * Checks single rows and generated view bindings outside any app screen, inside a bare Activity
 * built by Robolectric. One test runs the market row through a real MultiTypeAdapter and
 * RecyclerView, one drives the team holder directly, and one only inflates several bindings to
 * show that their layouts contain the expected views.
 */
package com.zalnolin.daily.module_launcher

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.base.Router
import com.core.lib_common.data.LevelListData
import com.core.lib_common.data.ReplacementCenterData
import com.drakeet.multitype.MultiTypeAdapter
import com.zalnolin.daily.module_launcher.databinding.ActivityCheckoutBinding
import com.zalnolin.daily.module_launcher.databinding.ActivityGoodUpgradeDetailBinding
import com.zalnolin.daily.module_launcher.databinding.ActivityLoginBinding
import com.zalnolin.daily.module_launcher.databinding.ItemMyTeamBinding
import com.zalnolin.daily.module_launcher.databinding.ItemRvMarketItemBinding
import com.zalnolin.daily.module_launcher.databinding.LayoutIncludeMarketingLineItemBinding
import com.zalnolin.daily.module_launcher.ui.holder.MyTeamItemHolder
import com.zalnolin.daily.module_launcher.ui.holder.ReplacementCenterItemHolderInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RowsAndBindingsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and inflater.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun marketRowShowsItsGoodsAndOpensTheUpgradePage() {
        val adapter = MultiTypeAdapter()
        adapter.register(ReplacementCenterData::class.java, ReplacementCenterItemHolderInflater())
        adapter.items = listOf(ReplacementCenterData("7", "山景套票", "99.5", null))
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        // Measuring, laying out and idling the main looper make the RecyclerView create and bind
        // its first row, so position 0 has a holder.
        rv.measure(1080, 1920)
        rv.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val binding = ItemRvMarketItemBinding.bind(row)
        assertEquals("山景套票", binding.tvTitle.text.toString())
        // The price gains a ￥ prefix. The tap starts an activity with the path /user/upgrade and a
        // LevelListData built from the item, with the item's id in the first and last fields and
        // fixed values between them.
        assertEquals("￥99.5", binding.tvPrice.text.toString())
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("/user/upgrade", intent.getStringExtra(Router.EXTRA_PATH))
        assertEquals(LevelListData("7", "100", "商品详情", "7"), intent.getSerializableExtra("upgrade_type"))
    }

    @Test
    fun teamRowInflatesAndBindsItsLayout() {
        val holder = MyTeamItemHolder()
        val viewHolder = holder.onCreateViewHolder(inflater, FrameLayout(activity))
        holder.onBindViewHolder(viewHolder, "成员")
        // The bound item is a plain String; these checks only confirm that the binding's views
        // belong to the holder.
        assertEquals(R.id.tv_user, viewHolder.mbinding.tvUser.id)
        assertEquals(viewHolder.itemView, viewHolder.mbinding.root)
    }

    @Test
    fun firstCommitBindingsBindTheirLayouts() {
        val checkout = ActivityCheckoutBinding.inflate(inflater)
        // Two includes of the same layout must produce separate roots.
        assertNotSame(checkout.includeWechat.root, checkout.includeZfb.root)
        assertEquals(R.id.tv_point_pay, checkout.tvPointPay.id)
        assertEquals(R.id.verify_input, ActivityLoginBinding.inflate(inflater).verifyInput.id)
        assertEquals(R.id.banner, ActivityGoodUpgradeDetailBinding.inflate(inflater).banner.id)
        assertEquals(R.id.tv_qr, LayoutIncludeMarketingLineItemBinding.inflate(inflater).tvQr.id)
        assertEquals(R.id.iv_goods, ItemRvMarketItemBinding.inflate(inflater).ivGoods.id)
        assertEquals(R.id.iv_header, ItemMyTeamBinding.inflate(inflater).ivHeader.id)
    }
}
