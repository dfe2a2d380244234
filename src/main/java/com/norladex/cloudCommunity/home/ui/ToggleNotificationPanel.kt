package com.norladex.cloudCommunity.home.ui

/**
 * Flips the mute flag; two calls restore the original state.
 */
internal class ToggleNotificationPanel(private val vm: HomeViewModel) : () -> Unit {
    fun togglePanel() {
        vm.isCurrentVideoMuted = !vm.isCurrentVideoMuted
    }

    override fun invoke() {
        togglePanel()
    }
}
