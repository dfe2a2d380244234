package com.norladex.cloudCommunity.home.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.norladex.cloudCommunity.activities.groupBuying.BannerPager
import com.norladex.cloudCommunity.activities.groupBuying.ImageData
import com.norladex.cloudCommunity.utils.getScreenWidth
import dimension.DpUtils

/**
 * Composes banner items content with click and impression event handling.
 */
internal class BannerItemsContent(
    private val bannerCurrentPage: MutableState<Int>,
    private val context: Context,
    private val onBannerClick: (Any?) -> Unit,
    private val onBannerImpression: (Any?) -> Unit,
    private val viewState: State<*>,
    private val bannerVisible: State<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {

    @Suppress("FunctionName", "EXPERIMENTAL_API_USAGE", "UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1943780308, changed, -1, "com.norladex.cloudCommunity.home.ui.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:498)")
            }
            // Rebuilt on every pass; each banner is kept as metadata so the click and impression
            // callbacks can hand back the original banner, not the ImageData wrapper.
            val bannerItems = readCoopStoreState(viewState).banners.map {
                ImageData(
                    id = it.objectId,
                    imageUrl = it.imageUrl,
                    metadata = it
                )
            }
            val sharedBannerCurrentPage = bannerCurrentPage.value
            val sharedBannerVisible = isBannerVisible(bannerVisible)
            // Height is half the screen width converted to dp, e.g. a 1080 px wide screen gives
            // 540 px before conversion.
            val modifier = Modifier
                .fillMaxWidth()
                .height(DpUtils.pxToDp(getScreenWidth(context) / 2, composer, 0))

            // The click lambda is remembered and rebuilt only when onBannerClick changes, so
            // BannerPager gets the same instance across recompositions otherwise.
            composer.startReplaceGroup(-257824048)
            val clickChanged = composer.changed(onBannerClick)
            val clickCallback = onBannerClick
            var rememberedClick: Any? = composer.rememberedValue()
            // Composer.Empty means nothing is stored in this slot yet, as on first composition.
            if (clickChanged || rememberedClick === Composer.Empty) {
                rememberedClick = { image: ImageData ->
                    clickCallback(image.metadata)
                }
                composer.updateRememberedValue(rememberedClick)
            }
            val onImageClick = rememberedClick as (ImageData) -> Unit
            composer.endReplaceGroup()

            // Same remembering as the click lambda, in its own group so the two stored lambdas
            // stay in separate slots.
            composer.startReplaceGroup(-257820267)
            val impressionChanged = composer.changed(onBannerImpression)
            val impressionCallback = onBannerImpression
            var rememberedImpression: Any? = composer.rememberedValue()
            if (impressionChanged || rememberedImpression === Composer.Empty) {
                rememberedImpression = { image: ImageData ->
                    impressionCallback(image.metadata)
                }
                composer.updateRememberedValue(rememberedImpression)
            }
            val onImageImpression = rememberedImpression as (ImageData) -> Unit
            composer.endReplaceGroup()

            BannerPager(
                bannerItems,
                sharedBannerCurrentPage,
                onImageClick,
                sharedBannerVisible,
                modifier,
                null,
                onImageImpression,
                composer,
                0,
                32
            )
            // Only ended when tracing is active, pairing with the start above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
