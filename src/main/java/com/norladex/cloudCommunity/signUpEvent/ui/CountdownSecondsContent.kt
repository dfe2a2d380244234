/*
 * Shows the caller-owned remainingSeconds counter as a number followed by "s" inside a vertically
 * centred row.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment

class CountdownSecondsContent(private val remainingSeconds: MutableIntState) {
    @Composable
    fun showSecondsText(scope: androidx.compose.animation.AnimatedVisibilityScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Reading intValue here makes each counter update recompose this text, so a value of
            // 30 shows as "30s".
            Text(
                text = "${remainingSeconds.intValue}s",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
