/*
 * Keeps the success toast visible for 1500 ms, then clears its flag.
 */
package com.norladex.cloudCommunity.vote.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun hideSuccessToast(showSuccessToast: MutableState<Boolean>) {
    delay(1500)
    showSuccessToast.value = false
}
