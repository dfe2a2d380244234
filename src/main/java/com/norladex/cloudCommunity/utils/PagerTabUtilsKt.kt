/*
 * Links a ViewPager2 to a TabLayout so the tabs follow the pager's pages, then gives every tab
 * view a 15-pixel left margin. The mediator creates the tabs in attach(), so the margin loop must
 * run after it. configureTab is the per-tab hook the mediator calls.
 */
package com.norladex.cloudCommunity.utils

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

fun ViewPager2.setupTabsWithPager(tabLayout: TabLayout) {
    TabLayoutMediator(
        tabLayout,
        this,
        TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab,
                                                     position: Int ->
            configureTab(tab, position)
        },
    ).attach()
    // Read after attach(), when the mediator has filled the tabs from the pager's adapter; an
    // empty adapter gives zero and the loop is skipped.
    val tabsCount = tabLayout.tabCount
    var i = 0
    while (i < tabsCount) {
        // The TabLayout's first child is the strip holding the tab views; a tab without
        // MarginLayoutParams makes the cast below throw.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(i)
        val lp = vgTab.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(15, 0, 0, 0)
        vgTab.requestLayout()
        i++
    }
}

private fun configureTab(
    tab: TabLayout.Tab,
    position: Int,
) {
    // Tabs keep their default appearance
}
