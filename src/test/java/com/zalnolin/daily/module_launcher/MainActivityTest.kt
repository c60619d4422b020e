/*
 * Launches MainActivity against BackendStub and checks its tab setup. All three tab fragments are
 * added up front in home, upgrade, me order, only home starts shown, and tapping tabs changes
 * which one is visible. Once home has scenics, the test also prints every visible non-empty text
 * of the first screen.
 */
package com.zalnolin.daily.module_launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.core.lib_common.data.ScenicData
import com.zalnolin.daily.module_launcher.ui.fragment.HomeFragment
import com.zalnolin.daily.module_launcher.ui.fragment.MeFragment
import com.zalnolin.daily.module_launcher.ui.fragment.UpgradeFragment
import com.zalnolin.daily.stubs.BackendStub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Also the README's way to start the app: it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Walks the view tree depth first. An invisible view hides its whole subtree, and empty
     * TextViews are dropped, so the result lists only text that shows.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launcherOpensOnHomeWithTheUpgradeAndMeTabs() {
        BackendStub.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf<Class<*>>(HomeFragment::class.java, UpgradeFragment::class.java, MeFragment::class.java)
        fun fragments() = activity.supportFragmentManager.fragments.filter { it.javaClass in tabs }
        fun shown() = fragments().filter { !it.isHidden }.map { it.javaClass }
        assertEquals(tabs, fragments().map { it.javaClass })
        assertEquals(listOf(HomeFragment::class.java), shown())
        val home = fragments()[0] as HomeFragment
        waitFor { home.adapter.items.any { it is ScenicData } }
        layOut(activity.window.decorView)
        println("First screen: " + texts(activity.window.decorView).joinToString(" | "))
        assertEquals(listOf("首页", "升级", "我的"), texts(activity.findViewById<View>(R.id.tab_home).parent as View))

        // The upgrade tap comes first, so the final check also proves that moving on hides the
        // upgrade tab again.
        activity.findViewById<View>(R.id.tab_upgrade).performClick()
        activity.findViewById<View>(R.id.tab_me).performClick()
        assertEquals(listOf(MeFragment::class.java), shown())
    }
}
