/*
 * Wraps the register preview content in a Surface, reading it from the singletons only when
 * composed.
 */
package com.norladex.cloudCommunity.registerCommunity.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val SurfaceLambda: @Composable () -> Unit = {
    Surface(content = RegisterCommunitySingletons.getPreviewContent)
}
