/*
 * Events for the reward brand help page; the only one closes the page.
 */
package com.norladex.cloudCommunity.reward.ui

sealed class RewardBrandHelpEvent {
    data object ClosePage : RewardBrandHelpEvent()
}
