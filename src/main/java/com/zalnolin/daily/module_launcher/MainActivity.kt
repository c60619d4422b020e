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
     * Shows the tab's fragment, added on its first use, and hides the others.
     */
    private fun showTab(tabs: List<android.view.View>, index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            tabs[i].isSelected = i == index
            when {
                i != index -> if (fragment.isAdded) transaction.hide(fragment)
                fragment.isAdded -> transaction.show(fragment)
                else -> transaction.add(R.id.fl_container, fragment)
            }
        }
        transaction.commitNow()
    }
}
