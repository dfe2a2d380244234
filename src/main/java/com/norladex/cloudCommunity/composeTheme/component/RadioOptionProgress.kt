/*
 * Bundles a progress value with an optional count, two display flags and an indicator height that
 * defaults to 12 dp.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class RadioOptionProgress(
    val progress: Float,
    val count: Int? = null,
    val showData: Boolean = false,
    val indicatorHeight: Dp = 12.dp,
    val highlighted: Boolean = false
)
