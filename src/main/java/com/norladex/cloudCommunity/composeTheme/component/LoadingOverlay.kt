/*
 * Draws a full-screen scrim with a centered card that shows a spinner above a message. The outer
 * Box fills the space it is given and tints it with the theme surface color at 40% alpha. The
 * inner Column is clipped, given a background, then padded to form the card. Colors, shape and
 * text style all come from MaterialTheme, so the overlay follows the current theme.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.copy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun LoadingOverlay(
    message: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its entries apply before fillMaxSize and the tint.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.4f)),
        contentAlignment = Alignment.Center
    ) {
        // Clipping before the background rounds the card's fill, and padding last puts the space
        // inside the card.
        Column(
            modifier = Modifier
                .clip(MaterialTheme.shapes.large)
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
            Spacer(modifier = Modifier.height(12.dp))
            // bodyLarge is copied with only the weight changed, so its other attributes stay.
            Text(
                text = message,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
