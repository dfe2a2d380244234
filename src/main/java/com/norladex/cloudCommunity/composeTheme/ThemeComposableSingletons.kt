/*
 * Holds one shared empty RowScope composable lambda that callers can pass wherever a row slot
 * needs no content.
 */
package com.norladex.cloudCommunity.composeTheme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ThemeComposableSingletons {
    // Empty row slot content
    val emptyRowContent: @Composable RowScope.() -> Unit = {}
}
