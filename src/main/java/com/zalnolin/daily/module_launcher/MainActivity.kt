package com.zalnolin.daily.module_launcher

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalnolin.daily.module_launcher.databinding.ActivityMainBinding
import com.zalnolin.daily.module_launcher.ui.fragment.HomeFragment
import com.zalnolin.daily.module_launcher.ui.fragment.MeFragment
import com.zalnolin.daily.module_launcher.ui.fragment.UpgradeFragment

/**
 * The launcher: a bar of three tabs, Home, Upgrade and Me, each showing its fragment.
 */
class MainActivity : FragmentActivity() {

    private val fragments = listOf(HomeFragment(), UpgradeFragment(), MeFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tabs = listOf(binding.tabHome, binding.tabUpgrade, binding.tabMe)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { showTab(tabs, index) }
        }
        showTab(tabs, 0)
    }

    /**
     * Shows the tab's fragment and hides the others. The first call adds all three, so the Me tab's
     * user fetch runs at start and stores the signed-in user that the Upgrade tab reads.
     */
    private fun showTab(tabs: List<android.view.View>, index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            tabs[i].isSelected = i == index
            if (!fragment.isAdded) transaction.add(R.id.fl_container, fragment)
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
    }
}
