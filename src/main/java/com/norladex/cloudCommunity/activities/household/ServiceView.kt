/*
 * Draws one service as a card: a rounded, shadowed column with the cover image on top and up to
 * three single-line texts below it. All colors come from the palette returned by getColorAttr, and
 * AsyncImage loads the cover. Each text appears only when its string is non-empty.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.composeTheme.getColorAttr
import com.norladex.cloudCommunity.model.household.Service

/**
 * Caller layout such as width or spacing goes in modifier; the card always fills the width it is
 * given.
 */
@Composable
fun ServiceView(service: Service, modifier: Modifier = Modifier) {
    val c = getColorAttr(MaterialTheme)
    val circularShape = RoundedCornerShape(8.dp)
    // The caller's modifier is applied before the shadow and background, so its padding sits
    // outside the card. Both use the same 8dp shape, so the shadow follows the rounded corners.
    Column(modifier = Modifier
        .then(modifier)
        .fillMaxWidth()
        .shadow(3.dp, shape = circularShape, ambientColor = c.outline, spotColor = c.outline)
        .background(c.cardBackground, shape = circularShape),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top) {
        // Height is half the width, for example 320dp wide gives 160dp tall. Only the top corners
        // are clipped, matching the card's top edge. The placeholder color shows behind the image
        // while it loads. Crop fills the box even when the image has a different ratio.
        AsyncImage(service.coverImage.url,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(c.placeholder),
            contentDescription = null,
            contentScale = ContentScale.Crop)

        Column(modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)) {
            // The vendor line has no spacer, but the later lines each add their own 8dp spacer. So
            // with an empty vendor name, the name still starts 8dp below the top padding.
            if (service.venderName.isNotEmpty()) {
                Text(
                    text = service.venderName,
                    color = c.outline,
                    fontSize = FontSizes.caption,
                    lineHeight = LineHeights.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (service.name.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = service.name,
                    fontWeight = FontWeight.Bold,
                    color = c.primaryText,
                    fontSize = FontSizes.title,
                    lineHeight = LineHeights.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            if (service.exclusiveMessage.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // The explicit color, weight, size and line height take precedence over the
                // matching values in bodyMedium, which supplies only the rest.
                Text(
                    text = service.exclusiveMessage,
                    fontWeight = FontWeight.Bold,
                    color = c.accent,
                    fontSize = FontSizes.body,
                    lineHeight = LineHeights.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
