package com.norladex.cloudCommunity.reward.ui

import androidx.compose.runtime.Composable

object RewardBrandDetailComposables {
    /**
     * Created once at class load and shared.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = { RewardBrandDetailLambda.render() }

    fun getLambda1(): @Composable () -> Unit {
        return lambda1
    }
}
