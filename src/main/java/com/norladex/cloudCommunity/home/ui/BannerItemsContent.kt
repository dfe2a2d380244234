/*
 * Turns the home view state's banners into pager images and shows them in a banner pager that
 * fills the width and is half the screen width tall. Each image keeps its Banner as metadata. The
 * pager's click and impression callbacks cast that metadata back to a Banner before calling the
 * caller's handlers. The current page and visibility come from state holders, so changes to them
 * recompose the pager.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.norladex.cloudCommunity.activities.groupBuying.BannerPager4 as BannerPager
import com.norladex.cloudCommunity.activities.groupBuying.ImageData
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.utils.getScreenWidth
import dimension.DpUtils

/**
 * Composes banner items content with click and impression event handling.
 */
@Composable
internal fun LazyItemScope.BannerItemsContent(
    bannerCurrentPage: MutableState<Int>,
    context: Context,
    onBannerClick: (Banner) -> Unit,
    onBannerImpression: (Banner) -> Unit,
    viewState: State<HomeViewModel.ViewState>,
    bannerVisible: State<Boolean>
) {
    // Each Banner is stored whole as metadata, which makes the Banner casts in the callbacks below
    // hold for every item.
    val bannerItems = readCoopStoreState(viewState).banners.map {
        ImageData(
            objectId = it.objectId,
            imageUrl = it.imageUrl,
            metadata = it
        )
    }
    // Reading .value here subscribes this composable to page changes, and the pager gets a plain
    // Int rather than the state holder.
    val sharedBannerCurrentPage = bannerCurrentPage.value
    val sharedBannerVisible = isBannerVisible(bannerVisible)
    // The height is half the screen width, converted from px to dp. For example, a 1080 px wide
    // screen gives pxToDp(540).
    val modifier = Modifier
        .fillMaxWidth()
        .height(DpUtils.pxToDp(context.getScreenWidth() / 2))

    // Keyed on onBannerClick, so the wrapper is rebuilt only when the caller passes a different
    // handler.
    val onImageClick = remember(onBannerClick) {
        { image: ImageData ->
            onBannerClick(image.metadata as Banner)
        }
    }

    // Same remembering as the click lambda, in its own slot.
    val onImageImpression = remember(onBannerImpression) {
        { image: ImageData ->
            onBannerImpression(image.metadata as Banner)
        }
    }

    // Arguments are positional, so their order must match the pager's parameters; the null fills
    // the slot before the impression callback.
    BannerPager(
        bannerItems,
        sharedBannerCurrentPage,
        onImageClick,
        sharedBannerVisible,
        modifier,
        null,
        onImageImpression
    )
}
