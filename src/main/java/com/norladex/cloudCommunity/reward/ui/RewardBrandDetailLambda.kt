/*
 * Supplies the empty body called by RewardBrandDetailComposables' shared lambda.
 */
package com.norladex.cloudCommunity.reward.ui

import androidx.compose.runtime.Composable

internal object RewardBrandDetailLambda {
    /**
     * Renders nothing.
     */
    @Composable
    fun render() {
    }
}
