/*
 * Shows one banner inside a card: the image at imageUrl loads asynchronously and is cropped to
 * fill the card over the theme's surface color. A tap hands the banner to the supplied callback.
 * invoke forwards to drawBannerCard.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

class Banner3CardContent(
    private val interactionSource: MutableInteractionSource,
    private val onClickBanner: (ImageData) -> Unit,
    private val banner: ImageData
) {
    private fun onBannerClick(onClickBanner: (ImageData) -> Unit, banner: ImageData) {
        onClickBanner(banner)
    }
    @Composable
    fun drawBannerCard(card: ColumnScope) {
        // Crop scaling keeps the image's aspect ratio and trims the overflow, so the image covers
        // the whole card.
        AsyncImage(
            model = banner.imageUrl,
            contentDescription = "Banner Image",
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { onBannerClick(onClickBanner, banner) } // 卡片内部内容点击
                .background(
                    MaterialTheme
                        .colorScheme
                        .surface
                ),
            contentScale = ContentScale.Crop
        )
    }

    @Composable
    operator fun invoke(card: ColumnScope) {
        drawBannerCard(card)
    }
}
