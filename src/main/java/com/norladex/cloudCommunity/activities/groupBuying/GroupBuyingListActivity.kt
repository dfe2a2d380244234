/*
 * Shows a group-buying product list: a paged two-column grid headed by a full-width banner pager,
 * with pull-to-refresh and an empty state. Banner clicks go through BannerClickHandler with an
 * interceptor that turns group-buying banners into detail navigation. Product taps and intercepted
 * banners both call viewModel.goToDetailPage. The screen collects the resulting channel and
 * launches the detail activity. A detail result of 1 reloads both products and banners. On each
 * resume the page-resumed flag is set, and a true logViewList emission logs the view and clears
 * it.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import analytics.GaTrackHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.activities.finishWithSlide
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R
import javax.inject.Inject
import banner.BannerClickHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.norladex.cloudCommunity.loadMorePaging.isShowingEmptyState
import kotlinx.coroutines.flow.collectLatest

class GroupBuyingListActivity : GroupBuyingListActivityBase() {
    companion object {
        const val PRODUCT_ID = "PRODUCT_ID"
        /**
         * The product id is added only when given. SINGLE_TOP stops a second copy being stacked
         * when this activity is already on top. Assigning flags replaces any earlier flags.
         */
        fun createIntent(context: Context, productID: String?) =
            Intent(context, GroupBuyingListActivity::class.java).apply {
                if (productID != null) putExtra(PRODUCT_ID, productID)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    /**
     * This must be injected before a banner click or a state save or restore, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var bannerClickUseCase: BannerClickHandler


    private val viewModel by viewModels<GroupBuyingProductsViewModel>()
    /**
     * This is registered in a property initializer so it exists before the activity starts, which
     * the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> onActivityResult(activityResult.resultCode) }

    /**
     * The result goes back to the handler with the same tag, interceptor and launcher used for
     * clicks, so the handler can act on it and launch again.
     */
    private fun onActivityResult(resultCode: Int) {
        bannerClickUseCase.onActivityResult(
            this,
            "groupBuying",
            resultCode,
            bannerClickInterceptor,
            launcher
        )
    }

    /**
     * Any banner whose page is groupBuying is claimed, returning true, even when its productId is
     * empty and nothing opens. Other pages return false and are left to the handler.
     */
    private val bannerClickInterceptor = object : BannerClickHandler.BannerInterceptor {
        override fun shouldIntercept(banner: Banner): Boolean {
            return if (banner.notificationData.page == NotificationDataEnums.Page.groupBuying) {
                //正常的團購商品Banner點擊
                if (banner.notificationData.productId.isNotEmpty()) {
                    viewModel.goToDetailPage(banner.notificationData.productId)
                }
                true
            } else {
                false
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeInLifecycle(viewModel.errorChannel) {
            showError(it)
        }

        // When the view model signals true, the list view is logged once. Clearing the resumed
        // flag stops repeat logging until the next onResume sets it again.
        subscribeInLifecycle(viewModel.logViewList) {
            if (it) {
                GaTrackHelper.logGroupBuyingViewVenderList(this)
                viewModel.setPageResumed(false)
            }
        }

        val finishActivity = {
            finishWithSlide()
        }
        // Every banner click is logged with the fixed list-page label before the handler processes
        // it.
        val onBannerClick = { banner: Banner ->
            GaTrackHelper.logGroupBuyingBannerClick(
                this, banner, "商品列表頁"
            )
            bannerClickUseCase.handleBanner(this, banner, bannerClickInterceptor, launcher)
        }

        setContent {
            AppScreen(
                title = stringResource(id = R.string.groupBuying),
                onBackClick = finishActivity
            ) {
                GroupBuyingListScreen(
                    onBannerClick = onBannerClick
                )
            }
        }
    }

    /**
     * The handler keeps its own state, and these two overrides carry it through activity
     * recreation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        bannerClickUseCase.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bannerClickUseCase.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setPageResumed(true)
    }

}

/**
 * Composes the refreshable product grid, collects navigation requests, and reloads everything when
 * the detail page reports a change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupBuyingListScreen(
    modifier: Modifier = Modifier,
    viewModel: GroupBuyingProductsViewModel = viewModel(),
    onBannerClick: (Banner) -> Unit,
) {
    val context = LocalContext.current
    val state = rememberPullToRefreshState()
    var refreshing by remember { mutableStateOf(false) }

    // 创建 Paging 状态
    val lazyPagingProducts = viewModel.pager.collectAsLazyPagingItems()
    // This is overwritten on every recomposition from Paging's source refresh state. The indicator
    // therefore shows exactly while a refresh loads, and the pull gesture never sets it directly.
    refreshing = lazyPagingProducts.loadState.source.refresh is LoadState.Loading

    // Any other result code, including a back press, leaves the list untouched.
    val detailPageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The detail page reports changes with result code 1
        if (result.resultCode == 1) {
            lazyPagingProducts.refresh()
            viewModel.fetchBanners()
        }
    }

    // Keyed on the channel, so collection restarts only if the view model supplies a different
    // channel. Each emitted id opens the detail activity through the launcher above.
    LaunchedEffect(viewModel.goToDetailPageChannel) {
        viewModel.goToDetailPageChannel.collectLatest {
            detailPageLauncher.launch(GroupBuyingProductDetailActivity.createIntent(context, it))
        }
    }

    // A pull reloads banners and restarts paging from the first page together.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            viewModel.fetchBanners()
            lazyPagingProducts.refresh()
        },
        modifier = modifier,
        state = state
    ) {
        val bannersState = viewModel.banners.collectAsState()

        // 判断是否显示空状态
        val isEmpty = lazyPagingProducts.loadState.isShowingEmptyState(lazyPagingProducts.itemCount)
        // The 20dp gap under the banners appears only when at least one banner exists.
        val bannersBottomPadding = if (bannersState.value.isEmpty()) 0.dp else 20.dp

        Column(modifier = Modifier.fillMaxSize()) {
            // The -16dp column spacing overlaps cells by 16dp. Each product's 16dp side padding
            // then leaves a 16dp visual gap (16 + 16 − 16) between columns, matching the outer
            // edges.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background),
                contentPadding = PaddingValues(bottom = if (isEmpty) 0.dp else 40.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy((-16).dp)
            ) {
                // 横幅占满整行
                item(
                    span = { GridItemSpan(2) },
                    contentType = "banner"
                ) {
                    // A single item spanning both columns holds the banner pager, so it scrolls
                    // with the products.
                    Column {
                        BannerPager(bannersState.value, { banner -> onBannerClick(banner) })
                        Spacer(Modifier.height(bannersBottomPadding))
                    }
                }

                // 商品项
                items(
                    count = lazyPagingProducts.itemCount,
                    contentType = { "product" }
                ) { index ->
                    lazyPagingProducts[index]?.let { product ->
                        val now = viewModel.currentTime
                        // Null placeholder items render nothing. The indexed read above also tells
                        // Paging which items are visible so it can load further pages.
                        ProductView(
                            product,
                            now,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Taps go through the view model channel, the same path
                                    // intercepted banners use, rather than launching directly.
                                    GaTrackHelper.logGroupBuyingSelectProduct(context, product)
                                    viewModel.goToDetailPage(product.objectId)
                                }
                        )
                    }
                }
            }

            // 空视图
            if (isEmpty) {
                // The empty hint is drawn in the column below the grid, which then holds only the
                // banner row.
                EmptyHintView()
            }
        }
    }
}

@Composable
fun EmptyHintView() {
    // The vertical scroll gives the empty view a nested-scroll source, so a pull on it still
    // reaches the surrounding PullToRefreshBox.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.product_empty),
                contentDescription = "no product"
            )
            Spacer(Modifier.height(15.dp))
            Text(
                stringResource(R.string.more_products_coming_soon),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}
