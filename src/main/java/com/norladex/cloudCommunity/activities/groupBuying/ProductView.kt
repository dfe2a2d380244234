/*
 * Lays out one product card from top to bottom: a square cover image, the vendor name, the product
 * name, a price line and an optional sale-time line. The product's state is read in three places.
 * It adds an overlay on the image only when UPCOMING, adds the price suffix only when ACTIVE, and
 * picks the start time, the end time or nothing for the last line. Both time lines are formatted
 * against the currentTime the caller supplies.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.groupbuying.Product
import com.norladex.cloudCommunity.utils.DateUtils.formatChatTime
import com.norladex.communityPlus.R
import java.util.Date

/**
 * Renders one group-buying product card. currentTime is passed to formatChatTime together
 * with the sale start or end time.
 */
@Composable
fun ProductView(
    product: Product,
    currentTime: Date,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth comes first and the caller's modifier is chained after it, so any padding or
    // size the caller passes is applied on top of full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        Box(
            modifier = Modifier.wrapContentSize(),
        ) {
            // The thumbnail URL is used when one exists, otherwise the full cover URL.
            // aspectRatio(1f) makes the height equal the width, Crop fills that square, and the
            // background color shows wherever no image is drawn.
            AsyncImage(
                model = product.coverImage.thumbImage?.url ?: product.coverImage.url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(MaterialTheme.shapes.small)
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            )
            // matchParentSize sizes the overlay to the image's box without taking part in that
            // box's measurement. The overlay therefore covers exactly the square image and uses
            // the same clip shape.
            if (product.state == Product.State.UPCOMING) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.surfaceContainerLow)
                ) {
                    Text(
                        text = stringResource(R.string.not_yet_available_for_sale),
                        color = MaterialTheme.colorScheme.background,
                        style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The vendor name is limited to one line and the product name to two, with ellipsis in
        // both cases. This keeps the card height predictable no matter how long the text is.
        Text(
            text = product.venderName,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = product.name,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The price is the first span, in headlineSmall size and bold. The optional suffix is a
        // second span in the smaller titleMedium size, so both can share one Text.
        val priceText = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = MaterialTheme.typography.headlineSmall.fontSize,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(product.priceString)
            }
            // Both conditions must hold. An UPCOMING or NONE product shows the bare price even if
            // showStartingLabel is true.
            if (product.state == Product.State.ACTIVE && product.showStartingLabel) {
                withStyle(
                    style = SpanStyle(
                        fontSize = MaterialTheme.typography.titleMedium.fontSize,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(" 起")
                }
            }
        }
        // The whole price line is in the primary color and limited to one line, so an overlong
        // price is cut off together with its suffix.
        Text(
            text = priceText,
            color = MaterialTheme.colorScheme.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.height(8.dp))

        when (product.state) {
            // A NONE product shows no time line, only the spacer below the price.
            Product.State.NONE -> {}
            Product.State.UPCOMING -> {
                // A null start time also shows nothing. Otherwise the time is formatted relative
                // to currentTime and inserted into the sale_start_time string.
                product.saleStartTime?.let {
                    Text(
                        text = stringResource(R.string.sale_start_time, it.formatChatTime(currentTime)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }

            }

            Product.State.ACTIVE -> {
                // An ACTIVE product shows its end time in the error color. As with the start time,
                // a null end time leaves the line out.
                product.saleEndTime?.let {
                    Text(
                        text = stringResource(R.string.sale_end_time, it.formatChatTime(currentTime)),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }
}
