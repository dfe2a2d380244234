/*
 * No-argument callback that flips vm.currentVideoMuted on each call, so two calls restore the
 * original value.
 */
package com.norladex.cloudCommunity.home.ui

internal class ToggleNotificationPanel(private val vm: HomeViewModel) : () -> Unit {
    fun togglePanel() {
        vm.currentVideoMuted = !vm.currentVideoMuted
    }

    override fun invoke() {
        togglePanel()
    }
}
