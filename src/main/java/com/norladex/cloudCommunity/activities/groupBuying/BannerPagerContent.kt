/*
 * Draws one carousel page: a 2:1 card with the banner image, scaled by the page's distance from
 * the scroll position. Below it, optional bottom content is indented to follow the card's shrink.
 * The image is picked by taking the page index modulo bannerSize.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp

class BannerPagerContent(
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
    private fun applyScale(scaleX: Float, scaleY: Float, graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scaleX
        graphicsLayer.scaleY = scaleY
    }
    @Composable
    fun drawBannerPage(
        pagerScope: PagerScope,
        page: Int
    ) {
        // 根据偏移计算缩放
        val pageOffset =
            Math.abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
        // Width runs linearly from fullScale at offset 0 to 0.68 at offset 1 or more; with
        // fullScale 1 and offset 0.5, scaleX is 0.84.
        val scaleX =
            lerp(0.68f, fullScale, 1f - pageOffset.coerceIn(0f, 1f))
        // Height runs from 1 at offset 1 to fullScale at offset 0, so it stays 1 everywhere when
        // fullScale is 1.
        val scaleY =
            lerp(1f, fullScale, 1f - pageOffset.coerceIn(0f, 1f))

        // 计算左侧边距
        val availableWidth =
            screenWidthDp - horizontalSpace * 2 - horizontalPadding * 2
        // Half of the width lost to scaleY: scaleY 0.9 with 300 dp available gives a 15 dp indent,
        // and it is clamped at 0 if scaleY exceeds 1.
        val padding =
            (1f - scaleY).coerceAtLeast(0f) * availableWidth / 2f

        // bannerSize must be positive and no larger than imageDataList.size, or this lookup
        // throws.
        val position = page % bannerSize
        val dataList = imageDataList[position]

        val interactionSource =
            remember { MutableInteractionSource() }

        Column {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.0f)
                    .graphicsLayer {
                        // A graphics-layer scale changes only drawing, not measured size, so the
                        // pager's layout stays fixed.
                        applyScale(scaleX, scaleY, this)
                    }
                    .shadow(3.dp, MaterialTheme.shapes.small),
                shape = MaterialTheme.shapes.small
            ) {
                // 轮播图内容
                Banner3CardContent(interactionSource, onClickBanner, dataList).drawBannerCard(this)
            }
            // 显示底部组件
            bottomContent?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = padding,
                            top = 0.0f.dp,
                            end = 0.0f.dp,
                            bottom = 0.0f.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    it(dataList)
                }
            }
        }
    }

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        drawBannerPage(pagerScope, page)
    }
}
