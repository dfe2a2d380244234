/*
 * Draws the cards and strips that make up the home page. A card's width comes from the screen
 * width divided by how many cards should fit, and service, brand and event cards all go through
 * commonItem. Images load with Coil's AsyncImage over a surfaceVariant background that shows while
 * the picture loads. The system notice bar keeps its own index state and a coroutine that steps it
 * through the list. The portal row draws local icon resources with an optional badge dot.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.norladex.cloudCommunity.model.systemNotice.SystemNotice
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.communityPlus.R

import kotlinx.coroutines.delay

/** Width of one card in a home row that shows itemsPerScreen cards across the screen. */
@Composable
private fun rowItemWidth(itemsPerScreen: Float): Dp =
    (LocalConfiguration.current.screenWidthDp / itemsPerScreen).dp

/**
 * A card of a home row (group-buying product): cover image with height imageRatio times its width,
 * the title and, below it, the vendor's name.
 */
@Composable
fun commonItem(
    itemsPerScreen: Float,
    username: String?,
    title: String?,
    coverImgUrl: String,
    imageRatio: Float,
    onClick: () -> Unit
) {
    // The width is the screen width over itemsPerScreen; for example, a 392dp-wide screen with 2.2
    // gives about 178dp.
    Column(
        modifier = Modifier
            .width(rowItemWidth(itemsPerScreen))
            .clickable(onClick = onClick)
    ) {
        // aspectRatio(1 / imageRatio) makes the height imageRatio times the width: 0.5 gives ratio
        // 2, so a 178dp card gets an 89dp image. clip comes before background, so the placeholder
        // colour is rounded too.
        AsyncImage(
            model = coverImgUrl,
            contentDescription = title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f / imageRatio)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        Spacer(Modifier.height(8.dp))
        // The title takes up to two lines, and a null title shows as empty.
        Text(
            text = title ?: "",
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge
        )
        // The smaller second line takes one line, is ellipsized, and shows null as empty.
        Text(
            text = username ?: "",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/** A household service card: the same card as a product's, vendor and service name. */
@Composable
fun ServiceCard(
    itemsPerScreen: Float,
    venderName: String?,
    name: String?,
    coverImgUrl: String?,
    imageRatio: Float,
    onClick: () -> Unit
) {
    // A null cover becomes an empty URL, because commonItem takes a non-null String.
    commonItem(itemsPerScreen, venderName, name, coverImgUrl ?: "", imageRatio, onClick)
}

/** A store card of the coop-store row: the round logo above the store's name. */
@Composable
fun commonItemStore(
    itemsPerScreen: Float,
    name: String?,
    logoUrl: String?,
    onClick: () -> Unit
) {
    // Centered column; 4.5 per screen gives about 87dp on a 392dp-wide screen.
    Column(
        modifier = Modifier
            .width(rowItemWidth(itemsPerScreen))
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is a fixed 64dp circle whatever the card width; a null logoUrl is handed to
        // AsyncImage as is.
        AsyncImage(
            model = logoUrl,
            contentDescription = name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = name ?: "",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Card shown in the coop-store row when the stores near the user can't be listed because location
 * is off; button is the caller's action (turn location on).
 */
@Composable
fun locationRemindCard(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.location_disable),
    button: @Composable () -> Unit
) {
    // The caller's modifier is applied first, then full width and the 16dp side inset.
    Card(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(12.dp))
            // Whatever the caller passes, possibly nothing, sits under the text after a 12dp gap.
            button()
        }
    }
}

/**
 * The system notices above the home rows: one notice at a time in a bar, the next one sliding in
 * every few seconds (the first change after startDelayMillis more); a tap opens the notice shown.
 */
@Composable
fun systemNoticeList(
    notices: List<SystemNotice>,
    modifier: Modifier = Modifier,
    startDelayMillis: Long = 0L,
    onNoticeClick: (SystemNotice) -> Unit
) {
    // With no notices, nothing is drawn and no timer starts.
    if (notices.isEmpty()) return
    // Keyed on the list, so a new notices list starts again at its first notice.
    var shown by remember(notices) { mutableIntStateOf(0) }
    // With one notice there is nothing to rotate, so no coroutine is launched.
    if (notices.size > 1) {
        // Restarted when the list changes and cancelled when the bar leaves composition, which is
        // what ends the endless loop.
        LaunchedEffect(notices) {
            // The first switch comes after startDelayMillis plus one rotation period; for example,
            // 1000 gives a change at 4000ms, then one every 3000ms.
            delay(startDelayMillis)
            while (true) {
                delay(NOTICE_ROTATION_MILLIS)
                // The index wraps around: with three notices it goes 0, 1, 2, 0.
                shown = (shown + 1) % notices.size
            }
        }
    }
    // The modulo keeps the index within the list.
    val notice = notices[shown % notices.size]
    // The click reads the notice composed now, so a tap opens what is on screen.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.primary)
            .clickable { onNoticeClick(notice) }
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        // AnimatedContent animates each time the notice object changes; the row itself comes from
        // SystemNoticeComposableSingletons.noticeRow.
        AnimatedContent(targetState = notice, label = "systemNotice", content = SystemNoticeComposableSingletons.noticeRow)
    }
}

/**
 * How long each notice stays before the next one slides in.
 */
private const val NOTICE_ROTATION_MILLIS = 3000L

/** A notice's type as a small tag, then its title on the rest of the line. */
@Composable
fun RowScope.noticeTypeAndTitle(noticeType: String?, title: String?) {
    // A null or empty type draws no tag, and the title then starts the row.
    if (!noticeType.isNullOrEmpty()) {
        Text(
            text = noticeType,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(MaterialTheme.colorScheme.onPrimary)
                .padding(horizontal = 6.dp, vertical = 2.dp)
        )
    }
    // weight(1f) is why this is a RowScope extension; it gives the title the rest of the row, on
    // one line, ellipsized.
    Text(
        text = title ?: "",
        color = MaterialTheme.colorScheme.onPrimary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.weight(1f)
    )
}

/** The row of common services (portal items) on the home page: icon, name and a badge dot. */
@Composable
fun portalItemsRowEntry(
    items: List<PortalItem>,
    onItemClick: (PortalItem) -> Unit
) {
    // Needed to resolve each item's display name.
    val context = LocalContext.current
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
    ) {
        // This items is the list overload imported from lazy.items, giving one column per portal
        // item.
        items(items) { item ->
            Column(
                modifier = Modifier
                    .width(rowItemWidth(4.5f))
                    .clickable { onItemClick(item) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A Box, so the badge dot can align to the icon's top end.
                Box {
                    Image(
                        painter = painterResource(item.iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                    // An 8dp error-coloured dot, drawn only when the item asks for a badge.
                    if (item.isShowBadge) {
                        Box(
                            Modifier
                                .size(8.dp)
                                .align(Alignment.TopEnd)
                                .background(MaterialTheme.colorScheme.error, CircleShape)
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
                // The name comes from getDisplayName with the context.
                Text(
                    text = item.getDisplayName(context),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
