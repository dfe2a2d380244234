/*
 * Shows a list of images as a square, swipeable pager with a "current/total" badge and,
 * optionally, a row of thumbnails below it. The pager state decides which image is current. An
 * effect copies its current page into selectedTabIndex, which drives the badge and the thumbnail
 * border, and scrolls the thumbnail row to that item. Tapping a thumbnail animates the pager to
 * that page, which reruns the same effect. Tapping a full-size image reports its index and Image
 * to the caller.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.model.image.Image
import kotlinx.coroutines.launch

@Composable
fun ImagePager(
    images: List<Image>,
    onClickImage: (index: Int, image: Image) -> Unit,
    showThumbnails: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Returns before any state is remembered, so an empty list draws nothing and the pager never
    // has zero pages.
    if (images.isEmpty()) return

    val pagerState = rememberPagerState { images.count() }
    // Keeps the current page for the badge and the thumbnail highlight. It starts at 0, which
    // matches the pager's initial page.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    val thumbnailLazyListState = rememberLazyListState()

    // Keyed on currentPage, so it reruns whenever the pager's current page changes, from a swipe
    // or from a thumbnail tap. For example, moving from page 2 to page 3 sets the index to 3, so
    // the badge reads "4/N", and scrollToItem(3) brings thumbnail 3 to the start of the row.
    LaunchedEffect(pagerState.currentPage) {
        selectedTabIndex.value = pagerState.currentPage

        thumbnailLazyListState.scrollToItem(pagerState.currentPage)
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is chained after aspectRatio and background, so its own size or
        // padding is applied on top of the square, surface-coloured box.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .background(MaterialTheme.colorScheme.surface)
                .then(modifier)
        ) {
            // Swiping is turned off when there is only one image, so that image can only be
            // tapped.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = images.size > 1,
                pageContent = { pageIndex ->
                    val image = images[pageIndex]
                    AsyncImage(
                        model = image.url,
                        contentDescription = "Image",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                // The click uses no indication, so no ripple is drawn, and it
                                // passes the tapped page's index and Image.
                                onClickImage(pageIndex, image)
                            }
                    )
                }
            )

            // Shows a one-based position, so index 0 of 5 images renders as "1/5".
            Text(
                text = "${selectedTabIndex.value + 1}/${images.count()}",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset((-16).dp, (-16).dp)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceVariant,
                        shape = RoundedCornerShape(50.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            )
        }

        if (showThumbnails) {
            LazyRow(
                state = thumbnailLazyListState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(vertical = 20.dp)
            ) {
                itemsIndexed(images) { index, imageItem ->
                    Box(modifier = Modifier
                        .clip(shape = RoundedCornerShape(8.dp))
                        .size(64.dp)
                        .border(
                            width = 2.dp,
                            color = if (index == selectedTabIndex.value)
                                MaterialTheme.colorScheme.inversePrimary
                            else
                                Color.Transparent,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(MaterialTheme.colorScheme.surface)) {
                        AsyncImage(
                            model = imageItem.thumbImage?.url ?: imageItem.url,
                            contentDescription = "Thumbnail",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(8.dp))
                                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                    // animateScrollToPage suspends, so it runs in the
                                    // composition's coroutine scope. The highlight moves only when
                                    // the effect on currentPage reruns, not here.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(index)
                                    }
                                }
                        )
                    }
                }
            }
        }
    }
}
