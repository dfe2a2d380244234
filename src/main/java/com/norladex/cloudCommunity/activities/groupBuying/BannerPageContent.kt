/*
 * Renders one page of a horizontal banner pager as a card whose size follows how far that page
 * sits from the pager's settled position. Invoking an instance with a page index hands off to
 * renderPage. renderPage reads the pager state, derives a vertical and a horizontal scale, applies
 * them through a graphics layer, and picks the image by wrapping the page index by bannerSize.
 * Optional bottom content under the card is indented to follow the card's scaled edge.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

/**
 * Handles rendering of a single banner page for [BannerPager4].
 */
internal class BannerPageContent(
    private val pagerState: PagerState,
    private val fullScale: Float,
    private val screenWidthDp: Dp,
    private val horizontalSpace: Dp,
    private val horizontalPadding: Dp,
    private val imageDataList: List<ImageData>,
    private val bannerSize: Int,
    private val bottomContent: (@Composable (ImageData) -> Unit)?,
    private val onClickBanner: (ImageData) -> Unit
) {

    /**
     * The operator lets an instance be called like a composable lambda taking a pager scope and a
     * page index.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        renderPage(scope, page)
    }

    /**
     * Height and width scale separately, so the two factors can reach different end values as a
     * page moves away.
     */
    private fun applyGraphicsScale(scale: Float, animatedScale: Float, layer: GraphicsLayerScope) {
        layer.scaleY = scale
        layer.scaleX = animatedScale
    }

    @Composable
    private fun renderPage(scope: PagerScope, page: Int) {
        // The distance in pages from the settled position, counting the current swipe fraction, so
        // it changes smoothly while dragging.
        val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
        // The distance is clamped to 0..1, so pages one or more away stop shrinking. With
        // fullScale 1 and an offset of 0.5, this gives 0.68 + 0.32 × 0.5 = 0.84.
        val scale = lerp(0.68f, fullScale, 1f - pageOffset.coerceIn(0f, 1f))
        // Width runs from fullScale at the centre toward 1.1 one page away. With fullScale 1 and
        // an offset of 0.5, this gives 1.05.
        val animatedScale = lerp(1.1f, fullScale, 1f - pageOffset.coerceIn(0f, 1f))
        val availableWidth = screenWidthDp - horizontalSpace * 2 - horizontalPadding * 2
        // Shift the bottom content so it lines up with the horizontally scaled card
        val indicatorPadding = ((1f - animatedScale).coerceAtLeast(0f) * availableWidth.value / 2f).dp
        // Wrapping lets the pager report more pages than there are images. bannerSize must be
        // above zero and no larger than the list size.
        val currentImage = imageDataList[page % bannerSize]

        // Remembered per page and shared with the card content.
        val interactionSource = remember { MutableInteractionSource() }
        Column {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .graphicsLayer { applyGraphicsScale(scale, animatedScale, this) }
                    .shadow(3.dp, MaterialTheme.shapes.large),
                shape = MaterialTheme.shapes.large
            ) {
                Banner4CardContent(interactionSource, onClickBanner, currentImage).drawBannerCard(this)
            }

            if (bottomContent != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = indicatorPadding)
                ) {
                    bottomContent(currentImage)
                }
            }
        }
    }
}
