/*
 * Builds the household service list screen in Jetpack Compose: a collapsing banner carousel, a
 * horizontal row of service classifications, and a paged, pull-to-refreshable list of services
 * with an empty-state hint. HouseholdListScreen gets a HouseholdListViewModel scoped to the
 * household_graph back stack entry and collects its paging flow and view state. It turns banner
 * clicks, refresh, classification selection, error clearing and detail navigation into lambdas for
 * HouseholdListContent, which draws from ViewState and LazyPagingItems. Banner clicks go through
 * the view model with an activity-result launcher and an interceptor that sends household banners
 * straight to the detail route.
 */
package com.norladex.cloudCommunity.household

import analytics.GaTrackHelper
import android.content.Context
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
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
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
import banner.BannerClickHandler
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.activities.groupBuying.BannerPager as bannerPager
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.loadMorePaging.isShowingEmptyState
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.household.Service
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassification
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.utils.getScreenWidth
import com.norladex.communityPlus.R
import dimension.pxToDp
import kotlinx.coroutines.awaitCancellation
import kotlin.math.roundToInt

const val PATH_HOUSEHOLD_LIST = "/household"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HouseholdListScreen(navController: NavController, onBackClick: () -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The graph's own back stack entry is used as the ViewModel owner, so every screen inside
    // household_graph shares one HouseholdListViewModel; getBackStackEntry throws
    // IllegalArgumentException if that graph is not on the back stack.
    val sharedViewModel = remember(navController.currentBackStackEntry) {
        navController.getBackStackEntry("household_graph")
    }
    val vm: HouseholdListViewModel = hiltViewModel(sharedViewModel)
    // The paging flow is collected here, outside AppScreen's content, so the same LazyPagingItems
    // instance is handed down to the list.
    val lazyPagingServices = vm.pagerFlow.collectAsLazyPagingItems()

    LaunchedEffect(lifecycle) {
        // Each time the lifecycle reaches RESUMED the view model is told the list is resumed;
        // awaitCancellation keeps the block suspended until the lifecycle drops below RESUMED,
        // when it is cancelled, and it runs again on the next resume.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            vm.setListResumed(true)
            awaitCancellation()
        }
    }
    // Declared before assignment because the launcher's own result callback must pass the launcher
    // back to the view model; by the time a result arrives the variable has been set.
    var launchers: ActivityResultLauncher<Intent>? = null
    // Household-page banners are consumed here and routed in-app by service id, while any other
    // page returns false so the banner is not intercepted.
    val navigationHandler = object : BannerClickHandler.BannerInterceptor {
        override fun shouldIntercept(banner: Banner): Boolean {
            // Handle navigation for household pages directly
            if (banner.notificationData.page == NotificationDataEnums.Page.household) {
                // Check if the banner has a householdServiceId
                val serviceId = banner.notificationData.householdServiceId
                if (serviceId.isNotEmpty()) {
                    // Navigate directly to the household detail page
                    navController.navigate(buildHouseholdDetailPath(serviceId))
                }
                // For empty householdServiceId, just return true without navigation
                return true
            }

            return false
        }
    }
    val context = LocalContext.current
    // Forwards each activity result code to the view model along with the launcher and the same
    // interceptor, so follow-up handling of a banner click can launch again or navigate.
    launchers = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vm.onBannerClickResult(context, it.resultCode, launchers!!, navigationHandler)
    }
    // Logs the banner click for analytics first, then lets the view model decide whether to
    // intercept, launch an activity or otherwise handle it.
    val onBannerClick: (Banner) -> Unit = { banner ->
        GaTrackHelper.logHouseholdBannerClick(context, banner)
        vm.onBannerClick(
            context,
            banner,
            launchers,
            navigationHandler
        )
    }
    AppScreen(
        stringResource(R.string.household),
        onBackClick
    ) {
        // Until the view model's flow emits, the screen renders a placeholder state with no
        // banners or classifications, no selection, no refresh spinner and no error.
        val viewStateFlow = vm.viewStateFlow.collectAsState(
            HouseholdListViewModel.ViewState(
                null,
                listOf(),
                listOf(),
                false,
                null,
            )
        ).value
        // Clearing the error writes null straight into the view model's errorStateFlow, which is
        // what lets HandleServiceError dismiss its message.
        HouseholdListContent(
            vm,
            lazyPagingServices,
            onBannerClick,
            { vm.fetchData() },
            viewStateFlow,
            { vm.selectServiceClassification(it) },
            { vm.errorStateFlow.value = null },
            { navController.navigate(buildHouseholdDetailPath(it)) },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HouseholdListContent(
    vm: HouseholdListViewModel,
    lazyPagingServices: LazyPagingItems<Service>,
    onBannerClick: (Banner) -> Unit,
    onRefresh: () -> Unit,
    viewState: HouseholdListViewModel.ViewState,
    onClassificationClick: (HouseholdServiceClassification) -> Unit,
    clearError: () -> Unit,
    goToDetailPage: (String) -> Unit,
) {
    // Shows the current service error, if any, and calls clearError once it has been handled.
    HandleServiceError(error = viewState.error, clearError = clearError)
    // The banner app bar collapses as the list scrolls up and expands again as soon as it scrolls
    // down.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    val context = LocalContext.current
    val pullToRefreshState = rememberPullToRefreshState()
    // Only the paging source's own refresh counts as refreshing; a refresh that failed or finished
    // stops the spinner.
    val isPagingRefreshing = when (lazyPagingServices.loadState.source.refresh) {
        is LoadState.NotLoading -> false
        is LoadState.Loading -> true
        is LoadState.Error -> false
    }

    // The spinner stays visible while either the view model's refresh or the paging refresh is
    // running.
    PullToRefreshBox(
        isRefreshing = viewState.isRefreshing || isPagingRefreshing,
        onRefresh = onRefresh,
        state = pullToRefreshState,
    ) {
        val isEmpty = lazyPagingServices.loadState.isShowingEmptyState(lazyPagingServices.itemCount)
        // The 40dp bottom padding is dropped when the empty hint is shown, so the hint gets the
        // full height.
        val bottomPadding = (if (isEmpty) 0 else 40).dp

        Column(modifier = Modifier.fillMaxSize()) {
            if (viewState.banners.isNotEmpty()) {
                // The banner carousel is hosted as the title of a TopAppBar so that the scroll
                // behavior can collapse it with the list.
                TopAppBar(
                    title = {
                        val banners = viewState.banners

                        Column(modifier = Modifier) {
                            bannerPager(banners, { banner -> onBannerClick(banner) })
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    ),
                    // Let the banner reach 8dp past each side of the app bar
                    modifier = Modifier.layout { measurable, constraints ->
                        val overflow = 16.dp.toPx().roundToInt()
                        val placeable = measurable.measure(
                            constraints.copy(maxWidth = constraints.maxWidth + overflow)
                        )
                        layout(placeable.width, placeable.height) {
                            // A layout wider than its constraints is centred by Compose, which
                            // splits the extra width evenly between the two sides. For example,
                            // 16dp at density 2.0 is 32px, so the bar extends 16px past each side.
                            placeable.place(0, 0)
                        }
                    },
                    expandedHeight = pxToDp(context.getScreenWidth() / 2),
                    scrollBehavior = scrollBehavior,
                )
            }

            // The classification row is left out entirely when there are no classifications,
            // instead of showing an empty strip.
            if (viewState.classifications.isNotEmpty()) {
                ClassificationRow(
                    viewState.classifications,
                    viewState.selectedServiceClassification,
                    onClassificationClick
                )
            }

            LazyColumn(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .then(
                        if (viewState.banners.isNotEmpty()) {
                            // The nested scroll connection is attached only when banners exist,
                            // because the scrolling TopAppBar is only composed in that case.
                            Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
                        } else {
                            Modifier
                        }
                    ),
                contentPadding = PaddingValues(bottom = bottomPadding),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // Reading lazyPagingServices[index] also signals the paging library which item is
                // being shown, which is how further pages get loaded as the user scrolls; null
                // placeholders render nothing.
                items(lazyPagingServices.itemCount, contentType = { "service" }) { index ->
                    val service = lazyPagingServices[index]

                    if (service != null) {
                        val interactionSource = remember { MutableInteractionSource() }
                        val modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = if(index== 0) 20.dp else 0.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null // Disables the ripple effect
                            ) {
                                openServiceDetail(context, service, viewState, goToDetailPage)
                            }
                        ServiceView(service, modifier)
                    }
                }
            }

            if (isEmpty) {
                EmptyHintView()
            }
        }
    }
}

/**
 * Logs the vendor selection with the name of the selected classification, which is null when none
 * is selected, then navigates using the service id.
 */
private fun openServiceDetail(
    context: Context,
    service: Service,
    viewState: HouseholdListViewModel.ViewState,
    goToDetailPage: (String) -> Unit
) {
    val classificationName = viewState.selectedServiceClassification?.name
    GaTrackHelper.logHouseholdSelectVender(context, service, classificationName)
    goToDetailPage(service.id)
}

@Composable
fun EmptyHintView() {
    // verticalScroll makes the hint scrollable so a pull on an empty list still reaches
    // PullToRefreshBox through nested scrolling.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.img_household_default),
                contentDescription = "no service"
            )
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = stringResource(R.string.more_services_coming_soon),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Forwards a tap only when the classification differs from the selected one, compared with ==, so
 * tapping the current selection neither reloads it nor clears it.
 */
private fun selectClassification(
    selected: HouseholdServiceClassification?,
    classification: HouseholdServiceClassification,
    onClassificationClick: (HouseholdServiceClassification) -> Unit
) {
    if (selected != classification) {
        onClassificationClick(classification)
    }
}

@Composable
fun ClassificationItem(
    width: Dp,
    classification: HouseholdServiceClassification,
    selectedServiceClassification: HouseholdServiceClassification?,
    onClassificationClick: (HouseholdServiceClassification) -> Unit,
) {
    // Corner radius and icon size are both half the item width, so the background is a circle with
    // the icon filling its centre half; a 50dp item gets a 25dp icon.
    val iconSize = width / 2
    // Selection is decided by equality with the view state's selected classification, so the
    // highlight follows that value rather than any local state.
    val isSelected = selectedServiceClassification == classification
    val backgroundColor = if (isSelected) {
        MaterialTheme.colorScheme.primaryContainer // background color
    } else {
        MaterialTheme.colorScheme.surface // background color
    }

    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .width(width)
            .clickable(
                interactionSource = interactionSource,
                indication = null // Disables the ripple effect
            ) {
                selectClassification(selectedServiceClassification, classification, onClassificationClick)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(width)
                .background(backgroundColor, RoundedCornerShape(iconSize)),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = classification.icon.url,
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize),
                contentScale = ContentScale.Fit
            )
        }

        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = classification.name,
            color = MaterialTheme.colorScheme.onSurface,
            style = withWeight(MaterialTheme.typography.labelLarge, WeightRole.Medium)
        )
    }
}

@Composable
fun ClassificationRow(
    classifications: List<HouseholdServiceClassification>,
    selectedServiceClassification: HouseholdServiceClassification?,
    onClassificationClick: (HouseholdServiceClassification) -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    // Each item plus its 16dp gap takes 1/5.5 of the screen width; on a 360dp screen that is about
    // 65.45dp per slot, so about 49.45dp for the item, leaving roughly five and a half slots
    // across the screen.
    val itemWidth = (screenWidth / 5.5).dp

    val horizontalPadding = 16.dp
    val adjustedWidth = itemWidth - horizontalPadding // Leave room for the spacing between items

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalPadding)
    ) {
        // Items are built by index over the full classification list; the order on screen is the
        // order given by the view state.
        items(classifications.size) { index ->
            val classification = classifications[index]
            ClassificationItem(adjustedWidth, classification, selectedServiceClassification, onClassificationClick)
        }
    }
}
