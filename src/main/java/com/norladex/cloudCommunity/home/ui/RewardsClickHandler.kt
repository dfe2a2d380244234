/*
 * Adapts a (String?) reward handler to a no-argument callback that always passes null.
 */
package com.norladex.cloudCommunity.home.ui

internal class RewardsClickHandler(private val onRewardBrandClick: (String?) -> Unit) : () -> Unit {
    fun invokeRewardsClick() {
        onRewardBrandClick.invoke(null)
    }

    override fun invoke() {
        invokeRewardsClick()
    }
}
