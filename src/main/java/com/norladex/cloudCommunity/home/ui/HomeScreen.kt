/*
 * Builds the home tab. It gathers the two view models, the remembered state holders and the click
 * callbacks, starts the effects that run for the screen's whole life, and passes everything to
 * HomeScreenContent, whose returned composable is invoked at once. The portal host, navigator and
 * listener are remembered against context and lifecycleOwner, so they survive recomposition. They
 * read and write the same holders, homeNotificationData and portalDialogConfig among them. The
 * read and publish helpers at the end only get or set a State's value, which gives the screen's
 * parts named access to these holders.
 */
package com.norladex.cloudCommunity.home.ui

import analytics.GaTrackHelper
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import banner.BannerClickHandler
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity
import com.norladex.cloudCommunity.fragment.PushContentFragment
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.systemNotice.SystemNotice
import com.norladex.cloudCommunity.model.user.LoginUser
import kotlinx.coroutines.flow.filterNotNull
import com.norladex.cloudCommunity.portal.data.PortalItem
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel
import com.norladex.cloudCommunity.portal.ui.PortalNavigator

/**
 * The home tab. navData is the notification the tab was opened with; it is handed to the portal
 * host, whose routing consumes it once. The list itself is drawn by HomeScreenContent.
 */
@Composable
fun homeScreen(navData: NotificationData?) {
    val context = LocalContext.current
    // Null when the context is not a FragmentActivity; the bell click then does nothing.
    val activity = context as? FragmentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    val vm: HomeViewModel = hiltViewModel()
    val portalVm: MainPortalViewModel = hiltViewModel()
    // The State itself is handed on, not a snapshot of its value, so listeners and effects always
    // read the latest emission of vm.viewState.
    val viewState = vm.viewState.collectAsState()
    val listState = rememberLazyListState()

    // Seeded from navData only on first composition; remember has no key, so a later, different
    // navData does not replace it.
    val homeNotificationData = remember { mutableStateOf(navData) }
    val portalDialogConfig = remember { mutableStateOf<HomeViewModel.PortalDialogConfig?>(null) }
    val lastServiceClick = remember { mutableStateOf<PortalItem?>(null) }
    val bannerCurrentPage = remember { mutableStateOf(0) }
    val isNotificationPanelOpen = remember { mutableStateOf(false) }
    // The banner is the fourth row (top bar, notice, services, banner); it counts as visible
    // until the list has scrolled past it.
    val bannerVisible = remember { derivedStateOf { listState.firstVisibleItemIndex <= 3 } }

    // Keyed on context and lifecycleOwner, so a change to either builds a new host, and through
    // the keys below a new navigator and listener too.
    val portalStarter = remember(context, lifecycleOwner) {
        HomeScreenPortalHost(context, lifecycleOwner, homeNotificationData)
    }
    val portalNavigator = remember(portalStarter) { PortalNavigator(portalStarter) }
    // The result callback is empty, so results from portal launches are not acted on here.
    val portalLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val portalActionHandler = remember(portalStarter, portalLauncher) {
        HomeScreenPortalListener(context, portalDialogConfig, viewState, portalLauncher, portalStarter, portalNavigator)
    }

    // Home banners take the default banner handling. The launcher refers to itself in its
    // result callback, so it is declared before it is assigned.
    val bannerInterceptor = remember {
        object : BannerClickHandler.BannerInterceptor {
            /**
             * Returning false means no home banner is ever intercepted.
             */
            override fun shouldIntercept(banner: Banner): Boolean = false
        }
    }
    var bannerLauncher: ActivityResultLauncher<Intent>? = null
    // The !! holds because a result or a click can only arrive after this assignment has run.
    bannerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vm.onBannerResult(context, it.resultCode, bannerLauncher!!, bannerInterceptor)
    }
    // The click is logged before the view model handles it.
    val onBannerClick: (Banner) -> Unit = { banner ->
        GaTrackHelper.logHomePageBannerClick(context, banner)
        vm.onBannerClick(context, banner, bannerLauncher!!, bannerInterceptor)
    }
    val onBannerImpression: (Banner) -> Unit = { GaTrackHelper.logHomePageBannerImp(context, it) }
    val onBellClick: () -> Unit = {
        activity?.let {
            // A new instance is shown on every tap, tagged with its class name.
            PushContentFragment().show(it.supportFragmentManager, PushContentFragment::class.java.name)
        }
    }
    // Opens the post detail screen from the composable's context, passing the notice's objectId
    // under the FRAGMENT_ARG_NEWS_ID key.
    val onNoticeClick: (SystemNotice) -> Unit = { notice ->
        GaTrackHelper.logHomePagePostClick(context, notice)
        context.startActivity(
            Intent(context, PostDetailActivity::class.java).putExtra("FRAGMENT_ARG_NEWS_ID", notice.objectId)
        )
    }

    // Keyed on Unit, these effects start once when the screen enters composition, are cancelled
    // when it leaves, and are not restarted on recomposition.
    LaunchedEffect(Unit) { vm.HomeScreenInitEffect(context, activity) }
    // The carousel effect receives the page holder and the view-state State itself, so it sees
    // later values as they arrive.
    LaunchedEffect(Unit) { bannerCarouselEffect(bannerCurrentPage, viewState) }
    // Each community the user is in (at start and after a switch) loads its home banners.
    LaunchedEffect(Unit) { LoginUser.getInstance().currentCommunityFlow.filterNotNull().collect(CommunityCollector(vm)) }
    // Only ON_STOP is acted on, telling the view model that the screen went to the background.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) vm.markEnteredBackground()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // This value is the effect's dispose result, so it runs when lifecycleOwner changes or the
        // screen leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // HomeScreenContent returns a composable, which the trailing () calls in this scope. Reading
    // viewState.value here makes homeScreen recompose on every view-state emission.
    HomeScreenContent(
        vm,
        viewState,
        context,
        listState,
        viewState.value.topScreenUiState,
        onBellClick,
        onNoticeClick,
        portalVm,
        portalActionHandler,
        onBannerClick,
        onBannerImpression,
        portalStarter,
        portalDialogConfig,
        lastServiceClick,
        bannerCurrentPage,
        bannerVisible,
        isNotificationPanelOpen,
    )()
}

// Reads and writes of the home screen's state holders, shared by the screen's parts.
internal fun <T> readCoopStoreState(state: State<T>): T = state.value

internal fun <T> readBannerItemStateValue(state: State<T>): T = state.value

internal fun <T> readNotificationState(state: State<T>): T = state.value

/**
 * Writing value invalidates every composable or derived state that read this holder, which
 * triggers recomposition.
 */
internal fun <T> publishBannerItem(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> publishNotificationData(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> publishPortalData(state: MutableState<T>, value: T) {
    state.value = value
}

/**
 * When given the derivedStateOf holder, a reader is invalidated only when the boolean flips, for
 * example when the first visible index goes from 3 to 4, not on every scroll step.
 */
internal fun isBannerVisible(state: State<Boolean>): Boolean = state.value

internal fun isDialogOpen(state: State<Boolean>): Boolean = state.value
