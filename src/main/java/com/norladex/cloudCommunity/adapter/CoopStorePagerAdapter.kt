/*
 * Supplies a two-page ViewPager2 with fragments built for one CoopStore: page 0 gets a
 * GeneralOfferFragment and page 1 a PrivilegedOfferFragment, both given the store passed to the
 * constructor.
 */
package com.norladex.cloudCommunity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.norladex.cloudCommunity.fragment.GeneralOfferFragment
import com.norladex.cloudCommunity.fragment.PrivilegedOfferFragment
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore

class CoopStorePagerAdapter(
        store: CoopStore,
        manager: FragmentManager,
        lifecycle: Lifecycle,

        ): FragmentStateAdapter(manager, lifecycle) {

    /**
     * Keys are page positions, and each lambda builds a new fragment on every call, so
     * FragmentStateAdapter gets a fresh instance whenever it asks for one.
     */
    private val tabFragmentsCreators : Map<Int, () -> Fragment> = mapOf(
            0 to { createListFragment(store) },
            1 to { createInfoFragment(store) },
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    private fun createListFragment (shopInfo: CoopStore) = GeneralOfferFragment(shopInfo)

    private fun createInfoFragment (shopInfo: CoopStore) = PrivilegedOfferFragment(shopInfo)


    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 finds no creator and throws IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
