/*
 * Horizontal tab bar that fills its container with equal-width TabItemView cells, takes their
 * clicks through onTabSelected and keeps one selected index in currentTab. Each selection change
 * redraws every cell and is reported to tabBarListener as either a change or a reselect.
 */
package com.norladex.cloudCommunity.main.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.norladex.communityPlus.R

class TabBar(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), TabItemView.TabViewListener {
    private val tabBarContainer: LinearLayout =
        LayoutInflater.from(context).inflate(R.layout.tab_bar, this, true).findViewById(R.id.tabBarContainer)
    /**
     * Starts at 0, so the first tab shows as selected after setTabs, and selectTab(0) does nothing
     * until another tab has been chosen.
     */
    private var currentTab = 0

    var tabBarListener: TabBarListener? = null

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : this(context, attrs, 0, 0)

    companion object {
        const val TAB_INDEX_HOME = 0 // 首页
        const val TAB_INDEX_SERVICE = 1 // 服务
        const val TAB_INDEX_TIMELINE = 2
        const val TAB_INDEX_MINE = 3 // 我的
    }

    /**
     * Child index i must equal a tab's position; addTab ensures this by binding each tab with the
     * child count before adding it.
     */
    private fun updateSelection() {
        for (i in 0 until tabBarContainer.childCount) {
            val tab = tabBarContainer.getChildAt(i) as? TabItemView ?: continue
            tab.setTitleStyle(Typeface.NORMAL)

            val isSelected = currentTab == i
            tab.vb.vSelectedBar.visibility = if (isSelected) View.VISIBLE else View.GONE
            tab.isSelected = isSelected
        }
    }

    /**
     * Reselecting the current tab only fires onTabReselected; otherwise selectTab updates state
     * and fires onTabChanged.
     */
    override fun onTabSelected(position: Int) {
        if (currentTab == position) {
            tabBarListener?.onTabReselected()
        } else {
            selectTab(position)
        }
    }

    fun addTab(container: LinearLayout, tabName: String, tabImageId: Int) {
        val tab = TabItemView(container.context)
        tab.bindTab(tabName, tabImageId, container.childCount)
        tab.tabViewListener = this
        // Zero width plus weight 1 splits the bar evenly, e.g. four tabs take a quarter each.
        val layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1.0f
        container.addView(tab, layoutParams)
    }

    /**
     * tabImageIds needs at least as many entries as tabNames, or indexing throws.
     */
    fun setTabs(tabNames: Array<String>, tabImageIds: IntArray) {
        for (i in tabNames.indices) {
            addTab(tabBarContainer, tabNames[i], tabImageIds[i])
        }
        updateSelection()
    }

    /**
     * 切换tab
     */
    fun selectTab(position: Int) {
        if (currentTab != position) {
            currentTab = position
            updateSelection()
            tabBarListener?.onTabChanged(position)
        }
    }

    fun getTabAt(index: Int): TabItemView? {
        return if (index in 0..<tabBarContainer.childCount) {
            tabBarContainer.getChildAt(index) as? TabItemView
        } else null
    }

    /**
     * Unlike selectTab, redraws even when the index is unchanged and never notifies
     * tabBarListener.
     */
    fun setCurrentTab(newTabIndex: Int) {
        currentTab = newTabIndex
        updateSelection()
    }

    interface TabBarListener {
        fun onTabReselected()
        fun onTabChanged(position: Int)
    }
}
