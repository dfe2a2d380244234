/*
 * Feeds a ViewPager2 with two tabs through a map of creator lambdas. Position 0 builds a
 * MailFragment, position 1 builds a MailSenderFragment, and each createFragment call makes a new
 * instance.
 */
package com.norladex.cloudCommunity.mail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MailPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { createMailFragment() },
        1 to { createMailSenderFragment() },
    )

    private fun createMailFragment(): Fragment {
        return MailFragment()
    }

    private fun createMailSenderFragment(): Fragment {
        return MailSenderFragment()
    }

    /**
     * The tab count follows the map size, so adding a map entry adds a tab.
     */
    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position that has no entry in the map throws IndexOutOfBoundsException instead of
        // returning a fragment.
        return tabFragmentsCreators[position]?.invoke()
            ?: throw IndexOutOfBoundsException()
    }
}
