/*
 * Supplies ViewPager2 with two pages: position 0 builds a MailFragment and position 1 builds a
 * MailSenderFragment.
 */
package com.norladex.cloudCommunity.mail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MailFragmentAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment?> = mapOf(
        0 to { MailFragment() },
        1 to { MailSenderFragment() }
    )

    override fun getItemCount() = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // Each call runs the creator again, so it builds a new fragment. A position outside the
        // map throws IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
