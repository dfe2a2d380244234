/*
 * Hosts the event navigation graph inside a tab. The fragment's own view is the container, and on
 * first creation a NavHostFragment built from the fragment's arguments is placed there as the
 * primary navigation fragment.
 */
package com.norladex.cloudCommunity.norvalioEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.norladex.communityPlus.R

/**
 * The events tab (ActivityTab): hosts the event navigation graph, as NorvalioEventActivity does.
 */
class ActivityFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.fragment }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the nav host itself, so adding
        // another here would stack a second graph.
        if (savedInstanceState == null) {
            val navHostFragment = NavHostFragment.create(R.navigation.norvalio_event_navigation, arguments)
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit()
        }
    }
}
