/*
 * Hosts a two-tab pager in which position 0 shows the repair report screen and position 1 shows
 * the record list. A TabLayoutMediator labels each tab and logs a tracking event as it binds the
 * tab. The binding is created lazily, so getViewBinding and onCreate use the same instance. Once
 * the mediator is attached, a DEFAULT_PAGE extra equal to RECORD moves the pager to the record
 * tab. showRecordTab then finds the record fragment if it already exists and reloads it.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import analytics.GaTrackHelper
import app.binding.ActivityCommunityRepairBinding as CommunityRepairBinding
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairFragment
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairRecordFragment
import com.norladex.cloudCommunity.model.userActionLog.LogConstants
import com.norladex.cloudCommunity.viewModel.CommunityRepairViewModel
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommunityRepairActivity : HiltCommunityRepairActivityBase() {
    /**
     * Intent extra key and its values. Only RECORD is checked here, so any other value, or no
     * extra at all, leaves the pager on tab 0.
     */
    companion object {
        const val DEFAULT_PAGE = "default_page"
        const val APPLICATION = "application"
        const val RECORD = "record"
    }

    override fun getViewBinding(): CommunityRepairBinding = binding
    override fun initIntent() {}
    override fun initViews() {}

    val binding: CommunityRepairBinding by lazy { CommunityRepairBinding.inflate(layoutInflater) }

    private val adapter = object : FragmentStateAdapter(this) {
        // Keys must cover pager positions 0 to size-1. getItemCount is the map size and
        // configureTab indexes its title list and tracking array by the same position, so a new
        // tab needs an entry in all three.
        private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
                0 to { CommunityRepairFragment.newInstance() },
                1 to { CommunityRepairRecordFragment.newInstance() }
        )

        override fun getItemCount(): Int = tabFragmentsCreators.size

        // A position with no creator throws instead of returning a fallback fragment.
        override fun createFragment(position: Int): Fragment =
                tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    /**
     * The mediator calls this once per tab as it binds it. Both rr_tab[position] and
     * list[position] must exist for every position, or the call throws.
     */
    private fun configureTab(list: List<String>, tab: TabLayout.Tab, position: Int) {
        GaTrackHelper.logUserActionByFunc(this, LogConstants.REPAIR_REPORT.rr_tab[position])

        tab.text = list[position]
        binding.viewPager.setCurrentItem(tab.position, true)
    }

    private val viewModel: CommunityRepairViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tabList = listOf(getString(R.string.community_repair_tab_report),
                getString(R.string.community_repair_tab_record_list))

        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            configureTab(tabList, tab, position)
        }.attach()

        intent.run {
            if (hasExtra(DEFAULT_PAGE) && getStringExtra(DEFAULT_PAGE)?.equals(RECORD) == true) {
                showRecordTab()
            }
        }
    }

    override fun setupToolbar() {
        initToolbar(binding.toolbar,
                getString(R.string.community_repair),
                R.drawable.ic_nav_close)
    }

    fun showRecordTab() {
        binding.viewPager.setCurrentItem(1)
        // FragmentStateAdapter tags its fragments "f" plus the item id, and the default item id is
        // the position. A record fragment that has not been created yet is not found, and nothing
        // is reloaded.
        val fragment = supportFragmentManager.findFragmentByTag("f${adapter.getItemId(1)}")
        if (fragment != null && fragment is CommunityRepairRecordFragment) {
            fragment.reloadAndScrollToTop()
        }
    }
}
