/*
 * Draws a full-width block with an optional label and, when showVotes is true, a household vote
 * summary plus a rounded progress bar below it. Progress is clamped to 0..1 for both the
 * percentage text and the bar. The label reports its line count after layout, and that remembered
 * count then sets the row's vertical alignment.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight

import java.util.Locale

import kotlin.math.roundToInt

/**
 * progress is treated as a 0..1 fraction, and anything outside that range is clamped. count is
 * only shown inside the vote text, so it matters only when showVotes is true.
 */
@Composable
internal fun LinearProgress(
    label: String? = null,
    count: Int? = null,
    progress: Float,
    showVotes: Boolean = false,
    height: Dp = 12.dp,
    color: Color = MaterialTheme.colorScheme.primary,
    trackColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // Keyed on label, so a new label starts again at one line until its own layout reports
        // back. The onTextLayout update then triggers a recomposition that may switch the row to
        // top alignment.
        var lineCount by remember(label) { mutableStateOf(1) }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            // 標籤換成多行時改為頂端對齊
            verticalAlignment = if (label != null && lineCount > 1) Alignment.Top else Alignment.CenterVertically
        ) {
            if(label != null) {
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = withWeight(MaterialTheme.typography.bodyLarge, WeightRole.Medium),
                    onTextLayout = { layoutResult -> lineCount = layoutResult.lineCount },
                )
            }
            if(showVotes) {
                // Worked example: a progress of 0.4567 gives 45.67, and a progress of 1.3 is
                // clamped and gives 100.
                val clampedProgressPercentage = progress.coerceIn(0f, 1f) * 100
                // Any percentage from 99.5 upward rounds to 100 and is shown as "100" rather than
                // "100.0" or "99.5".
                val formattedNumber = if (clampedProgressPercentage.roundToInt() == 100) {
                    "100"
                } else {
                    // Uses the device locale, so the decimal separator follows regional settings,
                    // for example 45,7 instead of 45.7.
                    String.format(Locale.getDefault(), "%.1f", clampedProgressPercentage)
                }
                Spacer(modifier = Modifier.width(16.dp))
                // This text and the label both use weight(1f), so when both are present they split
                // the row's width equally after the 16dp spacer.
                Text(
                    text = "目前${count}戶投票 (${formattedNumber}%)",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.End
                )
            }
        }
        if(showVotes) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .height(height),
            ) {
                // The lambda clamps progress the same way as the text, so the bar never overflows
                // its track. The empty drawStopIndicator lambda draws nothing at the track's end.
                LinearProgressIndicator(
                    progress = { progress.coerceIn(0f, 1f) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .clip(MaterialTheme.shapes.extraLarge),
                    color = color,
                    trackColor = trackColor,
                    strokeCap = StrokeCap.Round,
                    gapSize = (-15).dp,
                    drawStopIndicator = { }
                )
            }
        }
    }
}
