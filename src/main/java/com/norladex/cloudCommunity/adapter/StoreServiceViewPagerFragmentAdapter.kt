/*
 * Gives a ViewPager2 two tabs for one CoopStore by mapping each position to a lambda that builds
 * that tab's fragment. The page count is the map size, and every createFragment call builds a new
 * fragment for the same store.
 */
package com.norladex.cloudCommunity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norladex.cloudCommunity.fragment.StoreTabOneFragment
import com.norladex.cloudCommunity.fragment.StoreTabTwoFragment
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore

class StoreServiceViewPagerFragmentAdapter(store: CoopStore, manager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(manager, lifecycle) {
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        Pair(0) {
            StoreTabOneFragment(store)
        },

        Pair(1) {
            StoreTabTwoFragment(store)
        })


    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // Positions other than 0 and 1 throw, since the adapter must return a fragment and cannot
        // return null.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
