/*
 * Writes the given handler, which may be null, into the shared mutable state that other code
 * reads.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.runtime.MutableState

internal suspend fun set(
    portalActionHandlerState: MutableState<HomeScreenPortalListener?>,
    handler: HomeScreenPortalListener?,
) {
    portalActionHandlerState.value = handler
}
