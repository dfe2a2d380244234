/*
 * Builds the household-services list screen in Compose from the state held by HouseholdViewModel.
 * HouseholdListScreenWithScaffold adds a title bar and back handling around HouseholdListScreen.
 * HouseholdListScreen shows a collapsing banner bar, the ClassificationRow chips, a paged service
 * list and an empty hint. Picking a chip calls selectServiceClassification on the view model.
 * Tapping a service sends its id through goToDetailPage, and the screen's collector of
 * goToDetailPageChannel then starts the detail activity. When that activity returns result code 1,
 * both the paged list and the banners reload.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.activities.groupBuying.BannerPager
import com.norladex.cloudCommunity.composeTheme.getColorAttr
import com.norladex.cloudCommunity.loadMorePaging.LoadMorePagingUtils
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassification
import com.norladex.cloudCommunity.utils.getSystemWidth
import dimens.pxToDp
import kotlinx.coroutines.flow.collectLatest
import analytics.GaTrackHelper
import kotlin.math.roundToInt

/**
 * Shows the classifications as a horizontal strip of icon-and-label chips. It gets its view model
 * from viewModel(), so with the same owner it shares the instance that HouseholdListScreen also
 * resolves by default.
 */
@Composable
fun ClassificationRow(
    classifications: List<HouseholdServiceClassification>,
    viewModel: HouseholdViewModel = viewModel(),
) {
    // Collected as state so that every chip recomposes its highlight when the selection changes in
    // the view model.
    val selectedServiceClassification by viewModel.selectedServiceClassification.collectAsState()
    val context = LocalContext.current
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 16.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Chips are produced by index into the list passed in, so their order is the list order.
        items(classifications.size) { index ->
            val classification = classifications[index]
            Column(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Equality uses the model's equals. Tapping the chip that is already
                        // selected does nothing, and this row has no way to clear a selection.
                        if (selectedServiceClassification != classification) {
                            viewModel.selectServiceClassification(classification)
                        }
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 24dp corner radius on a 48dp box makes a full circle. Its fill switches to
                // selectedBackground only for the chip that equals the current selection.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(
                            if (selectedServiceClassification == classification) MaterialTheme.getColorAttr().selectedBackground
                            else MaterialTheme.getColorAttr().background,
                            shape = RoundedCornerShape(24.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Coil loads the icon from classification.icon.url and crops it into a 24dp
                    // square inside the circle.
                    AsyncImage(
                        model = classification.icon.url,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Crop,
                    )
                }
                Text(
                    text = classification.name,
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.getColorAttr().textColor,
                    fontSize = ServiceTypography.secondaryText,
                    fontWeight = FontWeight.Medium,
                    lineHeight = ServiceLineHeights.secondaryText,
                )
            }
        }
    }
}

/**
 * The verticalScroll on a full-size box lets the hint take part in nested scrolling. A pull
 * gesture can therefore still reach the enclosing PullToRefreshBox when there is nothing else to
 * scroll.
 */
@Composable
fun EmptyHintView() {
    Box(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(communitystylekit.R.drawable.ic_empty_plain),
                contentDescription = "no service",
            )
            Spacer(Modifier.height(15.dp))
            Text(
                text = stringResource(R.string.service_no_services_available),
                color = MaterialTheme.getColorAttr().secondaryTextColor,
                fontSize = ServiceTypography.emptyText,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Combines banners, classifications and paged services under one pull-to-refresh container, and
 * routes detail navigation through the view model.
 */
@Composable
fun HouseholdListScreen(
    modifier: Modifier = Modifier,
    viewModel: HouseholdViewModel = viewModel(),
    onBannerClick: (Banner) -> Unit,
) {
    // This behaviour is wired to the LazyColumn's nested scroll below. Scrolling the list up
    // collapses the banner bar, and any downward scroll brings it back.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val context = LocalContext.current
    val pullToRefreshState = rememberPullToRefreshState()
    // Drives the pull indicator and starts as false until the view model's flow emits.
    val refreshing = viewModel.refreshing.collectAsState(false)
    val lazyPagingServices = viewModel.pagerFlow.collectAsLazyPagingItems()
    // Mirrors Paging's source refresh state into the view model on every recomposition. Only
    // Loading maps to true, and an Error clears the flag just as NotLoading does.
    viewModel.serviceListRefreshing.value = when (lazyPagingServices.loadState.source.refresh) {
        is LoadState.NotLoading -> false
        is LoadState.Loading -> true
        is LoadState.Error -> false
    }
    // Result code 1 from the detail activity is taken as the signal to reload both the paged
    // services and the banners. Any other code leaves the screen unchanged.
    val detailPageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 1) {
            lazyPagingServices.refresh()
            viewModel.fetchBanners()
        }
    }
    // Keyed on the channel object, so collection restarts only if the view model exposes a
    // different channel instance. Each emitted id opens the detail page for that service.
    LaunchedEffect(viewModel.goToDetailPageChannel) {
        viewModel.goToDetailPageChannel.collectLatest { id ->
            detailPageLauncher.launch(HouseholdServiceDetailActivity.createIntent(context, id))
        }
    }
    // A pull calls fetchData. The spinner follows viewModel.refreshing, not the Paging load state.
    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = { viewModel.fetchData() },
        modifier = modifier,
        state = pullToRefreshState,
    ) {
        val bannersState = viewModel.banners.collectAsState()
        // When isEmptyList reports true, the empty hint is shown and the list's bottom padding
        // drops to 0. Otherwise the list keeps 40dp of bottom padding.
        val shouldShowLoadMore = LoadMorePagingUtils.isEmptyList(lazyPagingServices.loadState, lazyPagingServices.itemCount)
        val loadMoreEmptyHeight = if (shouldShowLoadMore) 0 else 40
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // The banner bar is added only when at least one banner exists, so an empty banner
            // list removes the collapsing header entirely.
            if (bannersState.value.isNotEmpty())
                TopAppBar(
                    title = {
                        Column {
                            BannerPager(
                                banners = bannersState.value,
                                onBannerClick = { banner -> onBannerClick(banner) },
                            )
                        }
                    },
                    // 去除TopAppBar的左右内边距：宽度扩大16dp并左移一半
                    modifier = Modifier.layout { measurable, constraints ->
                        val paddingCompensation = 16.dp.toPx().roundToInt()
                        // Measuring with a larger maxWidth and shifting left by half spreads the
                        // overflow evenly. At density 3, 16dp is 48px, so the bar is 48px wider
                        // and placed at -24px, giving 24px past each edge.
                        val placeable = measurable.measure(
                            constraints.copy(
                                maxWidth = constraints.maxWidth + paddingCompensation,
                            )
                        )
                        layout(placeable.width, placeable.height) {
                            placeable.placeRelative(-paddingCompensation / 2, 0)
                        }
                    },
                    expandedHeight = pxToDp(context.getSystemWidth() / 2),
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.getColorAttr().containerColor,
                    ),
                    scrollBehavior = scrollBehavior,
                )
            // The chip row appears only when the view model holds classifications.
            val classifications = viewModel.serviceClassifications.collectAsState().value
            if (classifications.isNotEmpty()) {
                ClassificationRow(
                    classifications = classifications,
                )
            }
            // Attaching the scroll behaviour's nested-scroll connection here is what lets list
            // scrolling collapse and expand the banner TopAppBar above.
            LazyColumn(
                modifier = Modifier
                    .background(MaterialTheme.getColorAttr().background)
                    .nestedScroll(scrollBehavior.nestedScrollConnection),
                contentPadding = PaddingValues(bottom = loadMoreEmptyHeight.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // Indexing into lazyPagingServices also tells Paging which positions are on
                // screen, which triggers loading further pages as the end nears. Placeholder nulls
                // render nothing.
                items(
                    count = lazyPagingServices.itemCount,
                    contentType = { "service" }
                ) { index ->
                    val service = lazyPagingServices[index]
                    if (service != null) {
                        // Only the first item gets 20dp of top padding, separating the list from
                        // the chips. Spacing between items comes from the 24dp spacedBy
                        // arrangement.
                        ServiceView(
                            service = service,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    top = if (index == 0) 20.dp else 0.dp,
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    // Logs the selected vendor together with the current
                                    // classification name, which is null when no chip has been
                                    // chosen.
                                    GaTrackHelper.logHouseholdSelectVender(context, service, viewModel.selectedServiceClassification.value?.name)
                                    // Navigation goes through the view model's channel rather than
                                    // launching here. The LaunchedEffect collector above does the
                                    // actual launch with the detail launcher.
                                    viewModel.goToDetailPage(service.id)
                                },
                        )
                    }
                }
            }
            // The hint is placed in the same column after the LazyColumn, so it takes the space
            // left below the list.
            if (shouldShowLoadMore) {
                EmptyHintView()
            }
        }
    }
}

/**
 * Hosts the list screen under a fixed title bar and divider, and sends both the system back
 * gesture and the back arrow to finishActivity.
 */
@Composable
fun HouseholdListScreenWithScaffold(
    finishActivity: () -> Unit,
    onBannerClick: (Banner) -> Unit,
) {
    val backHandlerEnabled by remember { mutableStateOf(true) }
    // System back is intercepted and routed to the same finishActivity callback that the back
    // arrow uses.
    BackHandler(enabled = backHandlerEnabled) { finishActivity() }
    Surface(
        modifier = Modifier.background(MaterialTheme.getColorAttr().background)
    ) {
        Scaffold(
            topBar = {
                Column(Modifier.fillMaxWidth()) {
                    // The bar's height comes from the household_divider_height dimension rather
                    // than the TopAppBar default.
                    TopAppBar(
                        title = {
                            Text(
                                text = stringResource(R.string.service_home_services),
                                fontSize = ServiceTypography.navTitle,
                                )
                        },
                        modifier = Modifier.height(dimensionResource(R.dimen.household_divider_height)),
                        navigationIcon = {
                            Box(
                                modifier = Modifier.fillMaxHeight(),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Centred in a full-height box so the arrow lines up vertically
                                // with the resized bar.
                                IconButton(onClick = { finishActivity() }) {
                                    Icon(
                                        painter = painterResource(id = communitystylekit.R.drawable.ic_back_arrow),
                                        contentDescription = stringResource(communitystylekit.R.string.back),
                                    )
                                }
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.getColorAttr().background,
                            titleContentColor = MaterialTheme.getColorAttr().textColor,
                            navigationIconContentColor = MaterialTheme.getColorAttr().textColor,
                            actionIconContentColor = MaterialTheme.getColorAttr().textColor,
                        ),
                    )
                    // The divider sits inside the topBar column, so the scaffold's content padding
                    // also accounts for its 1dp.
                    Divider(
                        thickness = 1.dp,
                        color = MaterialTheme.getColorAttr().dividerColor,
                    )
                }
            },
        ) { paddingValues ->
            HouseholdListScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.getColorAttr().background)
                    .padding(paddingValues),
                onBannerClick = onBannerClick,
            )
        }
    }
}
