package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.runtime.DisposableEffectResult

// Disposal result with nothing to release.
class NoOpCallback : DisposableEffectResult {
    /**
     * Called when the effect leaves composition or its keys change, and does nothing.
     */
    override fun dispose() {
    }
}
