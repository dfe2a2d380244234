/*
 * Shows one group-buying product on a Compose screen, with the GroupBuyingProductDetailViewModel
 * holding the data. onCreate subscribes to three of the view model's flows, sets the Compose
 * content and then starts the first fetchProduct. onResume marks the page as resumed. The screen
 * collects loadingState and product and renders an image pager, basic info and an optional HTML
 * description inside a pull-to-refresh box. A bottom button is chosen by product state, and its
 * click logs the tap, refetches the product and opens the product's link in WebviewActivity.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.activities.finishWithSlide
import com.norladex.cloudCommunity.activities.showConfirmDialog
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.activities.startActivityWithSlide
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.groupbuying.Product
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.cloudCommunity.webview.YoutubeFriendlyWebView
import analytics.GaTrackHelper.logGroupBuyingProductCta
import analytics.GaTrackHelper.logGroupBuyingViewProduct
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.utils.DateUtils.formatChatTime
import java.util.Date

class GroupBuyingProductDetailActivity: GroupBuyingProductDetailActivityBase() {
    /**
     * Scoped to this activity by viewModels(). The viewModel() default in GroupBuyingDetailScreen
     * resolves from the same activity owner under the same class key, so the flows subscribed in
     * onCreate and the state collected by the screen come from one instance.
     */
    private val vm: GroupBuyingProductDetailViewModel by viewModels()

    private fun getViewModel(): GroupBuyingProductDetailViewModel {
        return vm
    }

    /**
     * Shared by the call-to-action button and by links tapped inside the HTML description; the URL
     * goes to WebviewActivity under the "EXTRA_WEBVIEW_URL" extra.
     */
    private fun openWebView(link: String) {
        val intent = Intent(this, WebviewActivity::class.java).apply {
            putExtra("EXTRA_WEBVIEW_URL", link)
        }
        startActivityWithSlide(intent)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun GroupBuyingDetailScreen(modifier: Modifier = Modifier,
                                          viewModel: GroupBuyingProductDetailViewModel = viewModel()) {
        val pullToRefreshState = rememberPullToRefreshState()
        // The refresh indicator follows loadingState, so it shows whenever the view model reports
        // loading, not only after a pull gesture.
        val isRefreshing by viewModel.loadingState.collectAsState()

        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { viewModel.fetchProduct() },
            modifier = modifier,
            state = pullToRefreshState
        ) {
            // product stays null until a fetch delivers one; in that case the content and the
            // bottom button are both skipped, leaving only the background.
            val product = viewModel.product.collectAsState().value
            val context = LocalContext.current

            // The inner scrolling column takes weight(1f), so it fills only the height left over
            // by the bottom button, which stays pinned under the scrollable content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Main Content
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 20.dp)
                        .weight(1f)
                ) {
                    // Product Image Carousel
                    product?.let { product ->
                        val images = listOf(product.coverImage) + product.images
                        // The cover image is placed first, ahead of product.images. For example, a
                        // cover plus three images gives four pages, and tapping the third page
                        // passes index 2 along with the same list, so the viewer opens on that
                        // image.
                        ImagePager(images, { index, _ ->
                            val intent = Intent(this@GroupBuyingProductDetailActivity, ImageLoaderScalablePhotoViewerActivity::class.java)
                            intent.putExtra("PARCELABLE_IMAGES", ArrayList(images))
                            intent.putExtra("INIT_POSfITION", index)
                            startActivityWithSlide(intent)
                        })

                        // currentTime from the view model is the reference point that
                        // formatChatTime uses when it formats the sale start or end time.
                        ProductBasicInfo(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                            product = product,
                            currentTime = viewModel.currentTime
                        )

                        HorizontalDivider(
                            thickness = 1.dp,
                            color = MaterialTheme.colorScheme.outline
                        )

                        // The description section, including its heading, is only rendered when
                        // there is HTML to show.
                        if (product.customHtmlContent.isNotEmpty()) {
                            ProductDescription(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                                product = product
                            )
                        }
                    }
                }
                // Bottom Button
                product?.let { product ->
                    if(product.state == Product.State.UPCOMING) {
                        // For UPCOMING products the button is disabled, its click does nothing,
                        // and it gets the please_stay_tuned text as its disabled label.
                        BottomButton(
                            text = product.buttonText,
                            onClick = { /* No action for upcoming products */ },
                            isButtonEnabled = false,
                            disabledButtonText = stringResource(R.string.please_stay_tuned)
                        )
                    } else if (product.link.isNotEmpty()) {
                        // Reached only for non-upcoming products with a non-empty link; otherwise
                        // no bottom button is shown. The click is logged before fetchProduct, and
                        // the web view opens from its callback with that callback's product link.
                        BottomButton(
                            text = product.buttonText,
                            onClick = {
                                logGroupBuyingProductCta(context, product, product.buttonText)
                                viewModel.fetchProduct({ openWebView(it.link) })
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Stacks the vendor name, the product name, a combined price line and a state-dependent
     * sale-time line, in that order.
     */
    @Composable
    fun ProductBasicInfo(modifier: Modifier = Modifier, product: Product, currentTime: Date) {
        Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
            Text(
                text = product.venderName,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = product.name,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall.withWeight(WeightRole.Medium)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The price line is built as one annotated string in the primary color. Take an ACTIVE
            // product with showStartingLabel: it reads large bold price, suffix, two spaces,
            // struck-through suggested price, then a smaller suffix. In every other case it is
            // just the price, two spaces and the suggested price.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = MaterialTheme.typography.headlineLarge.fontSize, fontWeight = FontWeight.Bold)) {
                        append(product.priceString)
                    }
                    // The same condition guards both suffixes, so they appear together or not at
                    // all.
                    if (product.state == Product.State.ACTIVE && product.showStartingLabel) {
                        withStyle(SpanStyle(fontSize = MaterialTheme.typography.headlineSmall.fontSize, fontWeight = FontWeight.Bold)) {
                            append(" \u8d77")
                        }
                    }
                    append("  ")
                    withStyle(
                        SpanStyle(
                            fontSize = MaterialTheme.typography.titleMedium.fontSize,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Normal,
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) {
                        append(product.formattedSuggestedPrice)
                    }
                    if (product.state == Product.State.ACTIVE && product.showStartingLabel) {
                        withStyle(
                            SpanStyle(
                                fontSize = MaterialTheme.typography.titleSmall.fontSize,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Normal
                            )
                        ) {
                            append(" \u8d77")
                        }
                    }
                },
                color = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(8.dp))
            // UPCOMING shows the start time and ACTIVE shows the end time in the error color; a
            // null time in either branch shows nothing.
            when (product.state) {
                Product.State.UPCOMING -> {
                    product.saleStartTime?.let { time ->
                        Text(
                            text = stringResource(R.string.sale_start_time, time.formatChatTime(currentTime)),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
                Product.State.ACTIVE -> {
                    product.saleEndTime?.let { time ->
                        Text(
                            text = stringResource(R.string.sale_end_time, time.formatChatTime(currentTime)),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
                // NONE renders no time line.
                Product.State.NONE -> {}
            }
        }
    }

    /**
     * The HTML goes to YoutubeFriendlyWebView, and any link tapped inside it is routed through
     * openWebView instead of being handled in place.
     */
    @Composable
    fun ProductDescription(modifier: Modifier = Modifier, product: Product) {
        Column (modifier = modifier, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.product_description),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineSmall.withWeight(WeightRole.Medium)
            )
            Spacer(modifier = Modifier.height(20.dp))
            YoutubeFriendlyWebView(html = product.customHtmlContent, openLink = { link ->
                openWebView(link)
            })
        }
    }

    /**
     * All three subscriptions are registered before setContent and before the first fetchProduct
     * call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each non-null product logs a view event and then calls setPageResumed(false). onResume
        // sets the flag back to true, so it is true only between a resume and the next logged
        // view.
        subscribeInLifecycle(lifecycleOwner = this, flow = getViewModel().logProduct) { product ->
            // analytics
            product?.let {
                logGroupBuyingViewProduct(this,it)
                getViewModel().setPageResumed(false)
            }
        }

        // Errors from the view model are shown through the shared showError helper.
        subscribeInLifecycle(this, getViewModel().errorChannel){ error ->
            showError(error)
        }

        // Tells the user the product is inactive. Confirming refreshes the repository's product
        // list, returns result code 1 and closes the screen. Cancelling does nothing and leaves
        // the screen open.
        subscribeInLifecycle(this, getViewModel().dataShouldRefreshChannel){
            showConfirmDialog("", getString(R.string.product_is_inactive), getString(
                R.string.btn_got_it), object : BaseActivityViewBinding.ButtonCallback {
                override fun onConfirm() {
                    getViewModel().groupBuyingRepository.fetchGroupBuyingProductList()
                    // The result is set before finishWithSlide so the caller receives code 1 when
                    // this activity closes.
                    setResult(1)
                    finishWithSlide()
                }
                override fun onCancel() {
                }

            })
        }

        // The same finish path used after the inactive-product dialog also serves the app bar's
        // back action.
        val finishActivity = { finishWithSlide() }
        setContent {
            AppScreen(
                title = stringResource(R.string.groupBuying),
                onBackClick = finishActivity
            ) {
                // Keeps text size independent of the system font scale
                CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
                    GroupBuyingDetailScreen()
                }
            }
        }
        // Started after setContent; the UI updates from the product and loadingState flows once
        // the fetch reports.
        getViewModel().fetchProduct()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the setPageResumed(false) call made after each logged view in onCreate.
        getViewModel().setPageResumed(true)
    }

    companion object {
        /**
         * Intent extra key for the product id.
         */
        const val PRODUCT_ID = "PRODUCT_ID"
        /**
         * A null productId puts no extra on the intent. With FLAG_ACTIVITY_SINGLE_TOP, an instance
         * already on top of the task receives the intent through onNewIntent instead of a new
         * activity being created, so onCreate and its initial fetch do not run again.
         */
        fun createIntent(context: Context, productId: String?): Intent {
            return Intent(context, GroupBuyingProductDetailActivity::class.java).apply {
                productId?.let { putExtra(PRODUCT_ID, it) }
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
