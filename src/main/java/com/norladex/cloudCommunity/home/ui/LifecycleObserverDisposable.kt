package com.norladex.cloudCommunity.home.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Detaches the observer from the owner's lifecycle when the effect is disposed
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) :
    DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change, so no lifecycle events arrive
     * afterwards.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
