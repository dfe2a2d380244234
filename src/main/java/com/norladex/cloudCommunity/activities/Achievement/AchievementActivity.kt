/*
 * Shows an achievements screen whose ViewPager holds three pages, each inflated from the same item
 * layout and driven by its own sub-page object, with a tab strip above it. onCreate sets up the
 * toolbar and then collects the logged-in user flow. Every emitted user, null included, goes to
 * buildPages, which inflates fresh views, asks each sub-page to refresh with the cache allowed,
 * installs a new adapter, wires the tab strip and selects the start tab. Tab text colours follow
 * the selected page: black for the current tab and gray for the rest.
 */
package com.norladex.cloudCommunity.activities.Achievement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import analytics.GaTrackHelper
import app.binding.PagerTabsBinding
import app.util.DeviceInfo
import com.norladex.cloudCommunity.activities.Achievement.subPages.CoinSubPage
import com.norladex.cloudCommunity.activities.Achievement.subPages.ContributionSubPage
import com.norladex.cloudCommunity.activities.Achievement.subPages.RankSubPage
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.utils.resolveColorAttr
import com.norladex.communityPlus.R
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger

class AchievementActivity : AchievementActivityBase() {

    @Inject
    lateinit var deviceUtils: DeviceInfo
    @Inject
    lateinit var loginUser: LoginUser
    /**
     * Bound on first access from the base class's content view, so every rebuild of the pages
     * reuses this same binding object.
     */
    private val binding: PagerTabsBinding by lazy { PagerTabsBinding.bind(contentView) }

    companion object {
        private const val RANKING_TITLE = "排名"
        private const val COINS_TITLE = "幫幣"
        private const val CONTRIBUTION_TITLE = "貢獻"
        /**
         * Intent extra key whose value is matched against PageItem.type (such as "COINS"), not
         * against the tab titles shown on screen.
         */
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        @JvmStatic
        fun newIntent(context: Context, title: String): Intent {
            return Intent(context, AchievementActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_achievement_list
    }

    private fun initViews() {

    }
    private fun setupToolbar3() {
        getToolBarHelper().getToolbar().apply {
            title = getString(R.string.achievement_title)
            setTitleTextColor(resources.getColor(R.color.black_text_color, theme))
            setBackgroundResource(R.drawable.bg_white_toolbar)
            setNavigationIcon(R.drawable.btn_nav_back)
        }
    }

    private fun initData() {

    }

    private fun refillValues() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed. Each
        // emission rebuilds all pages, which also moves the pager back to the start tab.
        lifecycleScope.launch {
            loginUser.meFlow.collect(object : FlowCollector<User?> {
                override suspend fun emit(value: User?) {
                    buildPages(value)
                }
            })
        }
    }

    private fun buildPages(value: User?) {
        val pageList = mutableListOf<PageItem>()

        // All three pages inflate the same layout with attachToRoot false, because PageAdapter
        // adds each view to the pager itself when that page is instantiated.
        val coinView = layoutInflater.inflate(
            R.layout.item_achievement_list,
            binding.viewPage,
            false)
        val coinPage = CoinSubPage(this, coinView, value)
        pageList.add(PageItem("COINS", COINS_TITLE, coinView, coinPage))

        val contributionView = layoutInflater.inflate(
            R.layout.item_achievement_list,
            binding.viewPage,
            false)
        val contributionPage = ContributionSubPage(this, contributionView, value)

        pageList.add(PageItem("CONTRIBUTION", CONTRIBUTION_TITLE, contributionView, contributionPage))

        val rankingView = layoutInflater.inflate(
            R.layout.item_achievement_list,
            binding.viewPage,
            false)
        val rankingPage = RankSubPage(this, rankingView, value)
        pageList.add(PageItem("RANKING", RANKING_TITLE, rankingView, rankingPage))

        // Every page is asked to refresh with useCache = true before the adapter exists, so
        // loading starts for all three pages, not only the visible one.
        for (it in pageList) {
            it.refresher.onRefresh(true)
        }

        // The adapter is set before setupTabStrip hands the pager to the strip. The strip's first
        // child is cast to LinearLayout and its children later to TextView, one per page in
        // pageList order, so a different strip layout would throw ClassCastException.
        binding.viewPage.adapter = PageAdapter(pageList)
        //處理tab
        val tabParentLayout = binding.pagerSlidingTabStrip.getChildAt(0) as LinearLayout
        setupTabStrip(tabParentLayout)
        selectInitialTab(pageList, tabParentLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        initData()
        setupToolbar3()
        refillValues()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The back arrow logs the click and finishes the activity, but the result from
                // super is still returned for every item.
                GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("ai_back_click"))
                hideKeyboardAndFinish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun selectInitialTab(pageList: MutableList<PageItem>, tabParentLayout: LinearLayout) {
        val currentPageType = intent.extras?.getString(EXTRA_TITLE)
            ?: "COINS"
        // indexOfFirst gives -1 when no page has that type, which leaves every tab gray. With the
        // default "COINS" the index is 0.
        val showTab = pageList.indexOfFirst { it.type == currentPageType }
        pageList.forEachIndexed { index, pageItem ->
            (tabParentLayout.getChildAt(index) as TextView).setTextColor(resources.getColor(
                if(index == showTab) R.color.black_text_color else R.color.gray_text_color, theme)
            )
        }
        binding.viewPage.setCurrentItem(showTab)
    }

    private fun setupTabStrip(tabParentLayout: LinearLayout) {
        val tabStrip = binding.pagerSlidingTabStrip
        tabStrip.apply {
            shouldExpand = true
            setViewPager(binding.viewPage)
            // Indicator and divider colours come from theme attributes, and indicatorHeight
            // converts 5 dp to pixels for the current screen.
            indicatorColor = this@AchievementActivity.resolveColorAttr(R.attr.colorPrimary)
            dividerColor = this@AchievementActivity.resolveColorAttr(R.attr.colorBackground)
            underlineHeight = 0
            indicatorHeight = deviceUtils.intDpToPx(5)
        }
        tabStrip.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Logger.d("RecordListActivity:onPageScrolled")
            }

            // Tab i is marked selected and turned black only when i equals the new position; all
            // other tabs turn gray.
            override fun onPageSelected(position: Int) {
                Logger.d("RecordListActivity:onPageSelected:$position")
                for (i in 0 until tabParentLayout.childCount) {
                    tabParentLayout.getChildAt(i).isSelected = i == position
                    (tabParentLayout.getChildAt(i) as TextView).setTextColor(tabStrip.resources.getColor(
                        if(i == position) R.color.black_text_color else R.color.gray_text_color, theme))

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                Logger.d("RecordListActivity:onPageScrollStateChanged")
            }
        })
    }

    /**
     * Serves the pre-inflated views as they are. instantiateItem adds the page's view to the
     * container and returns that view as the page key, isViewFromObject compares keys by identity,
     * and destroyItem removes the view again.
     */
    private class PageAdapter(private val pageList: List<PageItem>) : PagerAdapter() {

        override fun getCount() = pageList.size

        override fun isViewFromObject(view: View, o: Any): Boolean = o === view

        override fun getPageTitle(position: Int): CharSequence {
            return pageList[position].title
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pageList[position].view)
            return pageList[position].view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    /**
     * Pairs a page's type key (used for the start-tab lookup) with its tab title, its view and the
     * sub-page object that refreshes it.
     */
    class PageItem(var type: String, var title: String, var view: View, var refresher: RefreshCallback)

    /**
     * Implemented by the sub-pages; buildPages calls onRefresh(true) once per page on each
     * rebuild.
     */
    interface RefreshCallback {
        fun onRefresh(useCache: Boolean?)
    }
}
