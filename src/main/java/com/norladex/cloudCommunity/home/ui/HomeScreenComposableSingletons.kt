/*
 * Keeps composable lambdas for the home screen as fields of one object, so each is created once
 * when the object is first used and every reference shares that instance. They fill slots of other
 * composables: spacing between lazy list items, one-line labels for image items and rows, an empty
 * slot and a reminder card.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norladex.cloudCommunity.activities.groupBuying.ImageData
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.norvalioEvent.NorvalioEvent

internal object HomeScreenComposableSingletons {
    /**
     * Draws nothing, for slots that require a content lambda but should show no content.
     */
    val emptyContent: @Composable () -> Unit = @Composable {
    }

    /**
     * Its LazyItemScope receiver means it only fits item content of a lazy list, where the 16 dp
     * spacer separates neighbouring items.
     */
    val itemGap: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(Modifier.height(16.dp))
    }

    // Shows the name of the event carried by an image item on a single line.
    val eventNameLabel: @Composable (ImageData) -> Unit = @Composable {
            val imageData = it
            // The cast throws ClassCastException unless metadata is a NorvalioEvent, so only event
            // images may be passed here.
            val eventName = (imageData.metadata as NorvalioEvent).name
            // With maxLines 1 and Ellipsis, a long event name is cut off at full width with an
            // ellipsis instead of wrapping.
            Text(
                text = eventName,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium),
            )
        }

    /**
     * The RowScope receiver ties it to Row-based slots, and since no color is set, the text takes
     * its color from the style or surrounding content color.
     */
    val enableLocationLabel: @Composable RowScope.() -> Unit = @Composable {
            Text(
                text = "\u958b\u555f\u5b9a\u4f4d",
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium)
            )
        }

    val locationRemindCardContent: @Composable () -> Unit = @Composable {
        // The button lambda draws nothing, so the card appears with no action control.
        locationRemindCard(button = {})
    }
}
