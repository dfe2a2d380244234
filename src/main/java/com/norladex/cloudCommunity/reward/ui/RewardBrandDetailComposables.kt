/*
 * Holds one composable lambda that draws nothing, shared by every caller through the field or its
 * getter.
 */
package com.norladex.cloudCommunity.reward.ui

import androidx.compose.runtime.Composable

object RewardBrandDetailComposables {
    /**
     * Created once at class load and shared.
     */
    @JvmField
    val emptyContent: @Composable () -> Unit = { RewardBrandDetailLambda.render() }

    fun getEmptyContent(): @Composable () -> Unit {
        return emptyContent
    }
}
