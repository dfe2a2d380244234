/*
 * awaitResult suspends until something completes the wrapped deferred, then returns its barcode UI
 * state.
 */
package com.norladex.cloudCommunity.home.ui

import kotlinx.coroutines.CompletableDeferred

class PersonalMailBarcodeAwaiter(
    private val completableDeferred: CompletableDeferred<PersonalMailBarcodeUiState>
) {
    suspend fun awaitResult() = completableDeferred.await()
}
