/*
 * Gives a ViewPager2 two pages, each a new MailListFragment built by its own lambda: position 0
 * passes false to newInstance and position 1 passes true. The page count is the size of the lambda
 * map, so each entry added there becomes a page.
 */
package com.norladex.cloudCommunity.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norladex.cloudCommunity.fragment.MailListFragment

class MailFragmentAdapter (activity: FragmentActivity): FragmentStateAdapter(activity) {

    /////////////////////////////////////
    // attributes ===> START
    /////////////////////////////////////

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { MailListFragment.newInstance(false) },
        1 to { MailListFragment.newInstance(true) },
    )

    /////////////////////////////////////
    // functions ===> START
    /////////////////////////////////////

    override fun getItemCount(): Int = tabFragmentsCreators.size

    /**
     * A position that is not a map key finds no creator and throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = tabFragmentsCreators[position]?.invoke()
        ?: throw IndexOutOfBoundsException()

}
