/*
 * Three composable banner carousels that show a list of images in a pager whose page count is far
 * larger than the list. Each pager page maps back to an item by `page % size`, so swiping seems
 * endless in both directions. Each one rounds the current page plus its offset fraction and wraps
 * the result into range to get the item index, which a bottom-end "n/total" badge shows.
 * `BannerPager` and `BannerPager3` move to the next page on a timer that pauses while the user
 * drags. `BannerPager4` has no timer and follows a caller-supplied page index instead; 3 and 4
 * also shrink pages near the edges and move the badge so it stays on the centred page.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp

import coil.compose.AsyncImage

import com.norladex.cloudCommunity.model.banner.Banner

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive

import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Shows nothing for an empty list and otherwise a 2:1 box with the pager and a counter badge.
 * Clicking an image passes its `Banner` to `onClickBanner`, and a null `autoScrollDuration` turns
 * off the timer.
 */
@Composable
fun BannerPager(
    banners: List<Banner>,
    onClickBanner: (Banner) -> Unit,
    autoScrollDuration: Long? = 3000L,
    modifier: Modifier = Modifier
) {
    val bannerSize = banners.size
    // Without this return, every `% bannerSize` below would divide by zero.
    if (banners.isEmpty()) return

    // Start in the middle of a large page range so the pager can loop in both directions
    val initialPage = 5000 - (5000 % bannerSize)

    // The page count is always 10000, whatever the list size. `initialPage` is 5000 rounded down
    // to a multiple of `bannerSize`, so it maps to item 0: with 3 banners, 5000 % 3 = 2 gives page
    // 4998, and 4998 % 3 = 0.
    val pagerState = rememberPagerState(
        pageCount = { 10000 },
        initialPage = initialPage
    )
    // This is the dragged state that the auto-scroll effect at the end watches, so it can stop the
    // timer while a finger is on the pager.
    val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()

    // Runs at first composition and again whenever a different `banners` list is passed, snapping
    // back to the first item near the middle of the range.
    LaunchedEffect(banners) {
        pagerState.scrollToPage(5000 - (5000 % bannerSize))
    }

    // Rounding page plus fraction flips the badge once a swipe is past halfway. For example, page
    // 4998 with fraction 0.6 gives 4998.6, which rounds to 4999; with 3 banners 4999 % 3 = 1, so
    // the badge shows "2/3". The `it < 0` branch adds `bannerSize` to any negative remainder,
    // keeping the index in 0 until size-1.
    val pageNumber by remember {
        derivedStateOf {
            ((pagerState.currentPage + pagerState.currentPageOffsetFraction).roundToInt() % bannerSize)
                .let { if (it < 0) it + bannerSize else it }
        }
    }

    // The caller's modifier comes after the aspect ratio and background, so it is applied on top
    // of the 2:1 sizing.
    Box(
        modifier = Modifier
            .aspectRatio(2f)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            .then(modifier)
    ) {
        // With a single banner the pager still has 10000 pages, but swiping is disabled, so it
        // stays on the first page.
        HorizontalPager(
            pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = banners.size > 1
        ) { page ->
            val banner = banners[page % bannerSize]
            // The remembered source and a null indication make the image clickable without showing
            // a ripple.
            val interactionSource = remember { MutableInteractionSource() }
            AsyncImage(
                model = banner.imageUrl,
                contentDescription = "Banner Image",
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClickBanner(banner) }
                    ),
                contentScale = ContentScale.Crop
            )
        }
        Text(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = (-16).dp, y = (-16).dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainerLow,
                    shape = RoundedCornerShape(50.dp)
                )
                .padding(horizontal = 10.dp, vertical = 6.dp),
            text = "${pageNumber + 1}/${banners.size}",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onPrimary
        )
    }

    // Sits after the UI is emitted, so the early `return` (which leaves the whole composable) only
    // skips the timer for zero or one banner.
    autoScrollDuration?.let { duration ->
        if (banners.size <= 1) return

        // Auto scroll logic
        LaunchedEffect(isDraggedState) {
            // Pause auto scrolling on drag
            snapshotFlow { isDraggedState.value }.collectLatest { isDragged ->
                if (isDragged) return@collectLatest
                // `collectLatest` cancels this loop as soon as a drag starts. When the drag ends,
                // a new loop starts and waits a full `duration` before its first move.
                while (isActive) {
                    delay(duration)
                    val currentPage = pagerState.currentPage
                    val currentPageOffsetFraction = pagerState.currentPageOffsetFraction
                    // Targets the next page and keeps the current offset fraction, so a pager
                    // resting slightly off-centre moves by exactly one page.
                    pagerState.animateScrollToPage(
                        currentPage + 1,
                        currentPageOffsetFraction
                    )
                }
            }
        }
    }
}


/**
 * Peek-style carousel where the neighbouring pages show beside a centred page and shrink as they
 * move away from it. `onPageSelected` gets the item whenever the rounded index changes, and
 * `additionalBottomEndContent` is drawn over each image.
 */
@Composable
fun BannerPager3(
    imageDataList: List<ImageData>,
    onClickBanner: (ImageData) -> Unit,
    loopDelay: Long? = 3000L,
    modifier: Modifier = Modifier,
    additionalBottomEndContent: (@Composable (ImageData) -> Unit)? = null,
    onPageSelected: ((ImageData) -> Unit)? = null,
) {
    val bannerSize = imageDataList.size
    if (imageDataList.isEmpty()) return
    // A single item does not loop
    val actualSize = 10000.takeIf { bannerSize > 1 } ?: 1
    // With 3 items, 5000 - 5000 % 3 = 4998. With a single item, `actualSize` is 1, so this gives 0
    // - 0 % 1 = page 0.
    val initialPage = (actualSize / 2).let { it - it % bannerSize }
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { actualSize })
    val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()

    // `snapshotFlow` emits the current index when the effect starts, so the callback fires once at
    // launch. After that, `distinctUntilChanged` allows one call per change of item and not one
    // per scroll frame.
    LaunchedEffect(bannerSize, onPageSelected) {
        if (onPageSelected == null) return@LaunchedEffect
        snapshotFlow {
            ((pagerState.currentPage + pagerState.currentPageOffsetFraction).roundToInt() % bannerSize)
                .let { if (it < 0) it + bannerSize else it }
        }
            .distinctUntilChanged()
            .collect { index -> onPageSelected(imageDataList[index]) }
    }

    // Keyed on `bannerSize`, so a change in list size builds a new derived state that uses the new
    // modulus.
    val pageOfBadge by remember(bannerSize) {
        derivedStateOf {
            ((pagerState.currentPage + pagerState.currentPageOffsetFraction).roundToInt() % bannerSize)
                .let { if (it < 0) it + bannerSize else it }
        }
    }

    // Converts the screen width from an `Int` to `Dp` so it can take part in the `Dp` arithmetic
    // below.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.run { dp }
    val spacing = 8.dp
    // Horizontal content padding is 17dp plus the page spacing, and this space is where the
    // neighbouring pages show through.
    val padding = 17.dp + spacing
    val scaleOffset = 0.96f
    // Space left around a page shrunk to scaleOffset, used to keep the badge on the page
    val pageBottomOffset = (screenWidthDp * (1 - scaleOffset)) / 4
    // On a 360dp screen the bottom offset is 360 × 0.04 / 4 = 3.6dp. The page width is 360 − 50 −
    // 16 = 294dp, so the end offset is 294 × 0.04 / 2 ≈ 5.88dp.
    val pageEndOffset = ((screenWidthDp - padding * 2 - spacing * 2) * (1 - scaleOffset)) / 2

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .then(modifier)
        ) {
            HorizontalPager(
                pagerState,
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = padding),
                pageSpacing = spacing,
                userScrollEnabled = imageDataList.size > 1
            ) { page ->
                val imageData = imageDataList[page % bannerSize]
                // The offset is 0 for the settled page and grows with distance from it. For
                // example, current page 4998 with fraction 0.25 gives page 4999 an offset of
                // −0.75.
                val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // The clamped distance moves the scale linearly from 1 down to 0.96.
                            // An offset of 0.75 gives lerp(0.96, 1, 0.25) = 0.97, and any offset
                            // of 1 or more stays at 0.96.
                            lerp(scaleOffset, 1f, 1 - pageOffset.absoluteValue.coerceIn(0f, 1f)).let {
                                scaleX = it
                                scaleY = it
                            }
                        }
                        .clickable(onClick = { onClickBanner(imageData) })
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    AsyncImage(
                        model = imageData.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    // Extra content goes inside the scaled and clipped box, so it shrinks and
                    // rounds together with its image.
                    additionalBottomEndContent?.invoke(imageData)
                }
            }
            // On a 360dp screen the badge sits at x = −16 − 8 − 25 − 5.88 ≈ −54.9dp and y = −16 −
            // 3.6 = −19.6dp from the box's bottom-end corner.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(
                        x = (-16).dp - spacing - padding - pageEndOffset,
                        y = (-16).dp - pageBottomOffset
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainerLow,
                        shape = RoundedCornerShape(50.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                text = "${pageOfBadge + 1}/${imageDataList.size}",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }

    // Same drag-pausing one-page timer as in `BannerPager`, and a null `loopDelay` turns it off.
    loopDelay?.let { duration ->
        if (imageDataList.size <= 1) return

        LaunchedEffect(isDraggedState) {
            // Pause auto scrolling on drag
            snapshotFlow { isDraggedState.value }.collectLatest { isDragged ->
                if (isDragged) return@collectLatest
                while (isActive) {
                    delay(duration)
                    val currentPage = pagerState.currentPage
                    val currentPageOffsetFraction = pagerState.currentPageOffsetFraction
                    pagerState.animateScrollToPage(
                        currentPage + 1,
                        currentPageOffsetFraction
                    )
                }
            }
        }
    }
}


/**
 * Caller-driven variant with no timer, where `currentPage` is an item index that the pager scrolls
 * to. While `isVisible` is false, it neither repositions the pager nor reports pages.
 */
@Composable
fun BannerPager4(
    imageDataList: List<ImageData>,
    currentPage: Int,
    onClickBanner: (ImageData) -> Unit,
    isVisible: Boolean = true,
    modifier: Modifier = Modifier,
    additionalBottomEndContent: (@Composable (ImageData) -> Unit)? = null,
    onPageSelected: ((ImageData) -> Unit)? = null,
) {
    val bannerSize = imageDataList.size

    if (imageDataList.isEmpty()) return

    // A single item does not loop
    val actualSize = 10000.takeIf { bannerSize > 1 } ?: 1
    val middlePage = actualSize / 2
    // With 4 items the middle is 5000, and 5000 % 4 = 0, so item 0 sits at page 5000.
    val initialPage = middlePage - middlePage % bannerSize

    val pagerState: PagerState = rememberPagerState(initialPage, pageCount = { actualSize })
    // Starts false so that the first positioning snaps to its page without an animation.
    var wasVisible by remember { mutableStateOf(false) }

    // Target is base page plus item index, so 4 items with `currentPage` 2 give page 5002. Going
    // invisible clears `wasVisible`, so the next time the pager is shown it snaps again.
    LaunchedEffect(currentPage, isVisible, bannerSize) {
        if (!isVisible) {
            wasVisible = false
            return@LaunchedEffect
        }
        val target = middlePage - middlePage % bannerSize + currentPage
        // Jump without animation when the pager becomes visible again
        if (wasVisible) {
            pagerState.animateScrollToPage(target)
        } else {
            pagerState.scrollToPage(target)
            wasVisible = true
        }
    }

    // `isVisible` is a key, so hiding the pager cancels the collector and showing it again starts
    // a new one, which reports the current item straight away.
    LaunchedEffect(bannerSize, onPageSelected, isVisible) {
        if (onPageSelected == null || !isVisible) return@LaunchedEffect
        snapshotFlow {
            ((pagerState.currentPage + pagerState.currentPageOffsetFraction).roundToInt() % bannerSize)
                .let { if (it < 0) it + bannerSize else it }
        }
            .distinctUntilChanged()
            .collect { index -> onPageSelected(imageDataList[index]) }
    }

    val pageOfBadge by remember(bannerSize) {
        derivedStateOf {
            ((pagerState.currentPage + pagerState.currentPageOffsetFraction).roundToInt() % bannerSize)
                .let { if (it < 0) it + bannerSize else it }
        }
    }

    val screenWidthDp = LocalConfiguration.current.screenWidthDp.run { dp }
    val spacing = 0.02f * screenWidthDp
    // Spacing is 2% of the screen width and padding works out to (0.13 − 0.04) × W / 2 = 0.045 ×
    // W. On 360dp that is 7.2dp of spacing and 16.2dp of padding.
    val padding = ((0.13f - spacing / screenWidthDp * 2) * screenWidthDp) / 2
    val scaleOffset = 0.87f
    // Space left around a page shrunk to scaleOffset, used to keep the badge on the page
    val pageBottomOffset = (screenWidthDp * (1 - scaleOffset)) / 4
    // On 360dp the bottom offset is 360 × 0.13 / 4 = 11.7dp. The end offset is (360 − 32.4 − 14.4)
    // × 0.13 / 2 ≈ 20.36dp.
    val pageEndOffset = ((screenWidthDp - padding * 2 - spacing * 2) * (1 - scaleOffset)) / 2

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .then(modifier)
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = padding),
                pageSpacing = spacing,
                userScrollEnabled = imageDataList.size > 1
            ) { page ->
                val imageData = imageDataList[page % bannerSize]
                // Same distance-based scaling as in `BannerPager3`, but pages shrink only as far
                // as 0.87.
                val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            lerp(scaleOffset, 1f, 1 - pageOffset.absoluteValue.coerceIn(0f, 1f)).let {
                                scaleX = it
                                scaleY = it
                            }
                        }
                        .clickable(onClick = { onClickBanner(imageData) })
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    AsyncImage(
                        model = imageData.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    additionalBottomEndContent?.invoke(imageData)
                }
            }

            // On 360dp the badge sits about −16 − 7.2 − 16.2 − 20.36 ≈ −59.8dp across and −27.7dp
            // up from the bottom-end corner.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(
                        x = (-16).dp - spacing - padding - pageEndOffset,
                        y = (-16).dp - pageBottomOffset
                    )
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainerLow,
                        shape = RoundedCornerShape(50.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                text = "${pageOfBadge + 1}/${imageDataList.size}",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}
