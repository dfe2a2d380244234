/*
 * Shows a paged list of resident committee services, with an optional banner carousel and a row of
 * classification filters above it. ResidentCommitteeListScreen gets a view model scoped to the
 * "resident_committee_graph" back stack entry. It collects that view model's paging flow and view
 * state, and routes banner clicks through an activity-result launcher. It then passes plain values
 * and callbacks to ResidentCommitteeListContent. That content lays out pull-to-refresh, a
 * collapsing banner bar, the classification row, service cards and an empty hint. Taps on
 * classifications and services flow back up as callbacks, which update the view model or navigate
 * to a detail path.
 */
package com.norladex.cloudCommunity.residentCommittee.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.activities.groupBuying.BannerPager as bannerPager
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.loadMorePaging.isShowingEmptyState
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeClassification
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import com.norladex.cloudCommunity.utils.getScreenWidth
import com.norladex.communityPlus.R
import dimension.pxToDp
import kotlin.math.roundToInt
import kotlinx.coroutines.awaitCancellation
import analytics.GaTrackHelper

/**
 * Route path string for this list screen.
 */
const val PATH_RESIDENT_COMMITTEE_LIST = "/resident-committee"

@Composable
fun ResidentCommitteeListScreen(
    navController: NavController,
    onBackClick: () -> Unit,
) {
    // The view model is taken from the parent graph's entry, not this destination's, so every
    // destination in that graph shares one instance. The lookup is redone whenever the current
    // back stack entry changes, and getBackStackEntry throws if the graph is not on the back
    // stack.
    val parentEntry = remember(navController.currentBackStackEntry) {
        navController.getBackStackEntry("resident_committee_graph")
    }
    val vm: ResidentCommitteeListViewModel = hiltViewModel(parentEntry)
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    val lazyPagingServices = vm.pagerFlow.collectAsLazyPagingItems()
    // Keyed on the view model, so subscribeLogService runs once per instance and is cancelled when
    // this composable leaves the composition.
    LaunchedEffect(vm) {
        vm.subscribeLogService()
    }
    LaunchedEffect(lifecycle) {
        // Each time the lifecycle reaches RESUMED, the block marks the list as resumed. It then
        // suspends in awaitCancellation until the lifecycle drops below RESUMED, and runs again on
        // the next resume; nothing here sets the flag back to false.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            vm.setListResumed(true)
            awaitCancellation()
        }
    }

    // Declared as a nullable var before it is assigned so that dispatchResult can capture it. The
    // assignment just below runs in the same composition, so it is already set before any result
    // callback from that launcher fires.
    var launcher: ActivityResultLauncher<Intent>? = null
    // The same handler instance is passed both when a banner is clicked and when the launched
    // activity returns a result.
    val bannerClickHandler = ResidentCommitteeBannerInterceptor(navController)
    val context = LocalContext.current

    // Forwards only the result code, with the context, launcher and handler, so the view model can
    // decide what to do after the banner's activity finishes.
    fun dispatchResult(resultCode: Int) {
        vm.onBannerActivityResult(context, resultCode, launcher!!, bannerClickHandler)
    }

    launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        dispatchResult(result.resultCode)
    }

    // Logs the banner click for analytics first, then lets the view model handle the banner,
    // possibly by starting an activity through the launcher.
    val onBannerClick: (Banner) -> Unit = { banner ->
        GaTrackHelper.logResidentCommitteeBannerClick(context, banner)
        vm.onBannerClicked(
            context,
            banner,
            launcher,
            bannerClickHandler
        )
    }

    AppScreen(
        title = stringResource(R.string.resident_committee),
        onBackClick = onBackClick,
    ) {
        // Until the view model's flow emits, this initial state carries null and empty values and
        // a false flag, so the banner bar and classification row stay hidden.
        val viewState by vm.viewStateFlow.collectAsState(
            ResidentCommitteeListViewModel.ViewState(null, emptyList(), emptyList(), false, null)
        )
        ResidentCommitteeListContent(
            vm = vm,
            lazyPagingServices = lazyPagingServices,
            viewState = viewState,
            onBannerClick = onBannerClick,
            onRefresh = { vm.fetchData() },
            onClassificationClick = { classification ->
                vm.selectServiceClassification(classification)
            },
            clearError = { vm.errorStateFlow.value = null },
            onResidentCommitteeServiceClick = { service ->
                val sclass = viewState.selectedServiceClassification
                vm.logServiceSelected(
                    service,
                    sclass?.name ?: ""
                )
                navController.navigate(buildDetailPath(service.id))
            },
        )
    }
}

/**
 * Stateless body of the list screen: it reads only the paging items and view state passed in and
 * reports user actions through the given callbacks. The refresh indicator combines the view
 * model's refreshing flag with the paging source's refresh state. The banner bar collapses with
 * list scrolling only when banners exist.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResidentCommitteeListContent(
    vm: ResidentCommitteeListViewModel,
    lazyPagingServices: LazyPagingItems<ResidentCommitteeService>,
    onBannerClick: (Banner) -> Unit,
    onRefresh: () -> Unit,
    viewState: ResidentCommitteeListViewModel.ViewState,
    onClassificationClick: (ResidentCommitteeClassification) -> Unit,
    clearError: () -> Unit,
    onResidentCommitteeServiceClick: (ResidentCommitteeService) -> Unit,
) {

    // Presents any error from the view state and resets it through clearError.
    HandleServiceError(error = viewState.error, clearError = clearError)
    // The app bar collapses as the list scrolls up and expands again only once the list is
    // scrolled back to its top.
    val topAppBarScrollBehavior =
        TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    val context = LocalContext.current

    val pullRefreshState = rememberPullToRefreshState()
    // True only while the paging source's refresh load is running; both a finished refresh and a
    // failed one count as not loading.
    val isPagingLoading = when (lazyPagingServices.loadState.source.refresh) {
        is LoadState.NotLoading -> false
        is LoadState.Loading -> true
        is LoadState.Error -> false
    }

    PullToRefreshBox(
        isRefreshing = viewState.isRefreshing || isPagingLoading,
        onRefresh = onRefresh,
        state = pullRefreshState,
    ) {
        // The list gets a 40dp bottom padding only when it has items; when the empty state shows,
        // the padding is 0.
        val emptyList = lazyPagingServices.loadState.isShowingEmptyState(lazyPagingServices.itemCount)
        val space = (if (emptyList) 0 else 40).dp

        Column(
            Modifier.fillMaxSize()
        ) {
            // The collapsing bar exists only when there are banners to show in it.
            if (viewState.banners.isNotEmpty()) {
                TopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHighest),
                    // Measure 16dp wider than allowed and shift left by half of the extra width
                    modifier = Modifier.layout { measurable, constraints ->
                        val extraWidth = 16.dp.toPx().roundToInt()
                        val placeable = measurable.measure(
                            constraints.copy(maxWidth = constraints.maxWidth + extraWidth)
                        )
                        // For example, at density 2.0, extraWidth is 32px: the bar is measured up
                        // to 32px wider than its parent allows and placed at -16px, so it
                        // overhangs 16px on each side.
                        layout(placeable.width, placeable.height) {
                            placeable.place(-extraWidth / 2, 0)
                        }
                    },
                    expandedHeight = pxToDp(context.getScreenWidth() / 2),
                    title = {
                        Column {
                            // The banner carousel is placed in the app bar's title slot, so it
                            // collapses together with the bar.
                            bannerPager(viewState.banners, onClickBanner = { onBannerClick(it) })
                        }
                    },
                    scrollBehavior = topAppBarScrollBehavior,
                )
            }
            // The filter row is shown only when there are classifications.
            if (viewState.classifications.isNotEmpty()) {
                ClassificationRow(viewState.classifications, viewState.selectedServiceClassification, onClassificationClick)
            }
            // The list is hooked to the app bar's scroll behavior only when the bar is present.
            // Without banners there is no bar to collapse.
            LazyColumn(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .then(
                        if (viewState.banners.isNotEmpty()) {
                            Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
                        } else {
                            Modifier
                        }
                    ),
                contentPadding = PaddingValues(
                    bottom = space
                ),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                content = {
                    items(lazyPagingServices.itemCount, contentType = { "service" }) { index ->
                        val service = lazyPagingServices[index]
                        // Paging returns null for positions whose data is not loaded yet; such
                        // positions are left blank rather than drawn as cards.
                        if (service != null) {
                            // Only the first card gets 20dp of top padding. Cards react to taps
                            // with no ripple indication.
                            ServiceView(
                                service = service,
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = (if (index == 0) 20 else 0).dp,
                                        end = 16.dp,
                                    )
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { onResidentCommitteeServiceClick(service) },
                                    )
                            )
                        }
                    }
                }
            )

            // The empty hint is laid out below the list inside the same column.
            if (emptyList) {
                EmptyHintView()
            }
        }
    }
}

/**
 * Draws one service as a shadowed, 8dp-rounded card. A 2:1 cropped cover image sits above up to
 * three single-line texts. Each text appears only when non-empty. Only the name and message lines
 * get an 8dp spacer above them, so the vendor line sits directly under the image padding.
 */
@Composable
fun ServiceView(
    service: ResidentCommitteeService,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(8.dp),
                ambientColor = MaterialTheme.colorScheme.onSurface,
                spotColor = MaterialTheme.colorScheme.onSurface,
            )
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(8.dp)),
    ) {
        // A missing cover image becomes an empty model, leaving only the surface-colored
        // background in the image area.
        AsyncImage(
            model = service.coverImage?.url ?: "",
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHighest),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)
        ) {
            if (service.venderName.isNotEmpty()) {
                Text(
                    text = service.venderName,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            if (service.name.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = service.name,
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall.withWeight(WeightRole.Medium),
                )
            }
            if (service.exclusiveMessage.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = service.exclusiveMessage,
                    color = MaterialTheme.colorScheme.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium),
                )
            }
        }
    }
}

@Composable
fun ClassificationRow(
    classifications: List<ResidentCommitteeClassification>,
    selectedServiceClassification: ResidentCommitteeClassification?,
    onClassificationClick: (ResidentCommitteeClassification) -> Unit,
) {
    // Each slot is a 5.5th of the screen width, so about five and a half items fit across. For
    // example, a 360dp screen gives width about 65.45dp. The item is then 49.45dp wide, and the
    // 16dp gap between items makes up the rest of each slot.
    val width = (LocalConfiguration.current.screenWidthDp / 5.5).dp
    val width2 = width - 16.dp

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp, 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        items(classifications.size) {
            ClassificationItem(width2, classifications[it], selectedServiceClassification, onClassificationClick)
        }
    }
}

/**
 * Draws one classification as an icon in a round badge with its name below. The badge is
 * highlighted with inversePrimary when this classification is the selected one. Tapping an already
 * selected classification does nothing; any other tap reports the classification upward.
 */
@Composable
fun ClassificationItem(
    width: Dp,
    classification: ResidentCommitteeClassification,
    selectedServiceClassification: ResidentCommitteeClassification?,
    onClassificationClick: (ResidentCommitteeClassification) -> Unit,
) {
    Column(
        modifier = Modifier
            .width(width)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (selectedServiceClassification != classification) {
                        onClassificationClick(classification)
                    }
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box is square and its corner radius is half its width, so the badge is a circle. The
        // icon inside takes half that width.
        Box(
            modifier = Modifier
                .size(width)
                .background(
                    color = if (selectedServiceClassification == classification) MaterialTheme.colorScheme.inversePrimary else MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(width / 2),
                ),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = classification.icon.url,
                contentDescription = null,
                modifier = Modifier.size(width / 2),
                contentScale = ContentScale.Crop,
            )

        }
        Text(
            text = classification.name,
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleSmall.withWeight(WeightRole.Medium),
        )
    }
}


/**
 * Fills the available space and centers an image with a "coming soon" message. The vertical scroll
 * container gives pull gestures on the empty state a nested scroll source, which the surrounding
 * PullToRefreshBox can react to.
 */
@Composable
fun EmptyHintView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.img_household_default),
                contentDescription = "no service",
            )
            // Fixed 15dp gap between the illustration and the message text.
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = stringResource(R.string.more_services_coming_soon),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
