/*
 * Wraps a ComposeView around homeScreen and hands it the NotificationData parcel stored under
 * "NOTIFICATION_DATA" in the fragment arguments, or null when it is absent.
 */
package com.norladex.cloudCommunity.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.norladex.cloudCommunity.model.notification.NotificationData

/**
 * Fragment that hosts the home screen, passing on the notification data from its arguments.
 */
class HomeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val bundle = arguments
        // A missing bundle or key gives null through the nullable cast, but a parcel of another
        // type would throw ClassCastException.
        val navData = bundle?.getParcelable("NOTIFICATION_DATA") as NotificationData?
        return ComposeView(requireContext()).apply {
            setContent { homeScreen(navData) }
        }
    }
}
