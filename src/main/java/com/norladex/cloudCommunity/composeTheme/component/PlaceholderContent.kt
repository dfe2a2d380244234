/*
 * Wraps a composable lambda in a callable object; invoking the object runs that lambda.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.runtime.Composable

internal class PlaceholderContent(
    private val placeholder: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        placeholder()
    }
}
