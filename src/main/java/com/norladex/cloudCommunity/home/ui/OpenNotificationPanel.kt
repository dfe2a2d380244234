/*
 * No-argument callback that sets the view model's currentVideoMuted to true on every call.
 */
package com.norladex.cloudCommunity.home.ui

internal class OpenNotificationPanel(private val vm: HomeViewModel) : () -> Unit {
    fun openPanel() {
        vm.currentVideoMuted = true
    }

    override fun invoke() {
        openPanel()
    }
}
