/*
 * Supplies two ViewPager2 pages: position 0 holds the general post fragment and position 1 the
 * time-limited one. Fragments are built by stored lambdas, so each createFragment call constructs
 * a new instance.
 */
package com.norladex.cloudCommunity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norladex.cloudCommunity.fragment.CoopStorePostGeneralFragment
import com.norladex.cloudCommunity.fragment.CoopStorePostTimeLimitedFragment
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost

class StorePostViewPagerFragmentAdapter(
    generalPost: CoopStorePost,
    timeLimited: CoopStorePost,
    manager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Keys must run 0 to size-1, since getItemCount reports the map size.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(0 to { CoopStorePostGeneralFragment(generalPost) }, 1 to { CoopStorePostTimeLimitedFragment(timeLimited) })

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position with no key, such as 2, throws IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
