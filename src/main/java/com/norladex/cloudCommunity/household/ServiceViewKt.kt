/*
 * Renders one Service as a card: a shadowed, rounded surface with a cover image on top and up to
 * three single-line text rows below. The image loads asynchronously from the cover image URL. The
 * vendor name, service name and exclusive message rows are each drawn only when their string is
 * non-empty, so the card shrinks when fields are missing.
 */
package com.norladex.cloudCommunity.household

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.household.Service

@Composable
fun ServiceView(service: Service, modifier: Modifier = Modifier) {
    // Shadow and background use the same 8dp corner radius so the shadow follows the card's
    // rounded outline, and the shadow comes first in the chain so it is drawn beneath the surface.
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(8.dp),
                ambientColor = MaterialTheme.colorScheme.onSurface,
                spotColor = MaterialTheme.colorScheme.onSurface
            )
            .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(
                8.dp
            )
            ),
    ) {
        // aspectRatio(2F) makes the image half as tall as it is wide (a 360dp-wide card gets a
        // 180dp image), and Crop fills that box. Only the top corners are rounded, to match the
        // card. The surfaceVariant background shows while the image is loading or if it fails.
        AsyncImage(
            model = service.coverImage.url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2F)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 10.dp,
                end = 16.dp,
                bottom = 16.dp
            )
        ) {
            //venderName
            if (service.venderName.isNotEmpty()) {
                // Each row is capped at one line with an ellipsis, so long text cannot change the
                // card's height.
                Text(
                    text = service.venderName,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            //serviceName
            if (service.name.isNotEmpty()) {
                // The spacer sits inside the check, so the 8dp gap appears only with the text. If
                // the vendor name is empty, this row still gets 8dp on top of the 10dp padding.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = service.name,
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium)
                )
            }

            //exclusiveMessage
            if (service.exclusiveMessage.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = service.exclusiveMessage,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium)
                )
            }

        }

    }
}
