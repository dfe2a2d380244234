package com.norladex.cloudCommunity.activities.groupBuying

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import analytics.GaTrackHelper

import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.loadMorePaging.isShowingEmptyState
import com.norladex.cloudCommunity.model.banner.Banner

import kotlinx.coroutines.flow.collectLatest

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
    // Recomputed on every recomposition from the source refresh state, so the indicator also shows
    // for refreshes started by the detail-page result or by Paging itself, not only by a pull.
    refreshing = lazyPagingProducts.loadState.source.refresh is LoadState.Loading

    // Any other result code, including a back press, leaves the list and banners as they are.
    val detailPageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The detail page reports changes with result code 1
        if (result.resultCode == 1) {
            lazyPagingProducts.refresh()
            viewModel.loadBanners()
        }
    }

    // Keyed on the channel, so collection restarts only if the view model exposes a different
    // channel instance.
    LaunchedEffect(viewModel.goToDetailPageChannel) {
        viewModel.goToDetailPageChannel.collectLatest {
            detailPageLauncher.launch(GroupBuyingProductDetailActivity.createIntent(context, it))
        }
    }

    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = {
            viewModel.loadBanners()
            lazyPagingProducts.refresh()
        },
        modifier = modifier,
        state = state
    ) {
        val bannersState = viewModel.banners.collectAsState()

        // 判断是否显示空状态
        val isEmpty = isShowingEmptyState(lazyPagingProducts.loadState, lazyPagingProducts.itemCount)
        // With no banners the spacer collapses to 0dp, so the first product row sits directly
        // under the banner slot.
        val bannersBottomPadding = if (bannersState.value.isEmpty()) 0.dp else 20.dp

        Column(modifier = Modifier.fillMaxSize()) {
            // Each product carries 16dp of horizontal padding, so -16dp spacing leaves 16 + 16 -
            // 16 = 16dp between the two columns and 16dp at the outer edges.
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
                    // This item is always present and spans both columns, so product indices start
                    // after it.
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
                        // Placeholder slots that are still null render nothing until their page
                        // arrives.
                        ProductView(
                            product,
                            now,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The product is logged before navigation, using the same
                                    // product whose id opens the detail page.
                                    GaTrackHelper.logGroupBuyingSelectProduct(context, product)
                                    viewModel.goToDetailPage(product.objectId)
                                }
                        )
                    }
                }
            }

            // 空视图
            if (isEmpty) {
                // Shown below the grid, whose bottom padding drops to 0dp in the empty state.
                EmptyHintView()
            }
        }
    }
}

@Composable
fun EmptyHintView() {
    // The scroll modifier lets a pull on the empty hint reach PullToRefreshBox, so refresh still
    // works with no products.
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
