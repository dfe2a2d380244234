/*
 * Gives a ViewPager2 two fragment pages: position 0 is a GeneralPostsFragment built from
 * generalPost, and position 1 is a TimeLimitedPostsFragment built from timeLimited. The creator
 * map sets the page count, and each page is built only when the pager asks for it.
 */
package com.norladex.cloudCommunity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norladex.cloudCommunity.fragment.BaseFragment2
import com.norladex.cloudCommunity.fragment.GeneralPostsFragment
import com.norladex.cloudCommunity.fragment.TimeLimitedPostsFragment
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost

class CoopStorePagerAdapter2(
    generalPost: CoopStorePost,
    timeLimited: CoopStorePost,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    private fun createGeneralPostFragment(post: CoopStorePost): BaseFragment2 =
        GeneralPostsFragment(post)

    private fun createTimeLimitedFragment(post: CoopStorePost): BaseFragment2 =
        TimeLimitedPostsFragment(post)

    private val tabFragmentsCreators: Map<Int, () -> BaseFragment2> = mapOf(
        0 to { createGeneralPostFragment(generalPost) },
        1 to { createTimeLimitedFragment(timeLimited) }
    )

    override fun createFragment(position: Int): Fragment {
        // Only keys 0 and 1 exist, so any other position, such as 2, gets null from the map and
        // throws instead of returning a page.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int = tabFragmentsCreators.size

}
