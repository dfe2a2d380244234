/*
 * Shows the list of reward brand benefits, with a help action in the top bar, pull-to-refresh, an
 * optional banner carousel and rows that are either a header or a benefit.
 * RewardBrandBenefitListScreen gets the view model from Hilt, collects its view state and passes
 * it to RewardBenefitListContent, which only renders it. A banner click is logged to analytics and
 * then handed to the view model along with an activity-result launcher and an interceptor. The
 * interceptor handles payment reward banners by navigating inside this nav graph. Activity results
 * come back to the view model with the same launcher and interceptor. The banner bar collapses as
 * the list scrolls because both share one nested-scroll behavior.
 */
package com.norladex.cloudCommunity.reward.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import banner.BannerClickHandler
import coil.compose.AsyncImage
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.finishWithSlide
import com.norladex.cloudCommunity.activities.groupBuying.ImageData
import com.norladex.cloudCommunity.activities.groupBuying.BannerPager3
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBenefit
import com.norladex.cloudCommunity.utils.WebViewLauncher
import com.norladex.cloudCommunity.utils.getScreenWidth
import com.norladex.communityPlus.R
import dimension.pxToDp
import kotlinx.coroutines.awaitCancellation
import kotlin.math.roundToInt

/**
 * Route string for this screen; it is a plain path that takes no arguments.
 */
const val PATH_REWARD_BRAND_BENEFIT_LIST = "/reward-brand-benefit"

/**
 * Main composable for the reward brand benefit list screen.
 * Inits viewmodel, displays screen UI.
 *
 * @param navController NavHostController
 *
 */
@Composable
fun RewardBrandBenefitListScreen(
    navController: NavHostController
) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so the same
    // instance survives recomposition and configuration changes while that owner lives.
    val vm: RewardBrandBenefitListViewModel = hiltViewModel()

    // The default BenefitViewState is the initial value, so the first composition renders before
    // the flow has emitted anything.
    val viewState by vm.viewStateFlow.collectAsState(RewardBrandBenefitListViewModel.BenefitViewState())

    val context = LocalContext.current

    // Logs the help click with a fixed click_name label, then navigates to the help route in the
    // same navController.
    val onRewardHelpClick: () -> Unit = {
        FirebaseAnalytics.getInstance(context).logEvent("PaymentReward_vender_click",
            bundleOf("click_name" to "好康說明")
        )

        navController.navigate(
            "/reward-brand/help"
        )
    }

    RewardBrandBenefitTopBar(onRewardHelpClick) {

        // Declared as a nullable var before the interceptor and the callback because the result
        // callback must refer to the launcher, which exists only after
        // rememberLauncherForActivityResult returns. The callback reads the variable when a result
        // arrives, and by then it has been assigned.
        var launcher: ActivityResultLauncher<Intent>? = null

        // Handles payment reward banners by navigating inside this nav graph
        val interceptor = object : BannerClickHandler.BannerInterceptor {
            // Returns true only for a banner whose notification data targets the paymentReward
            // page with the openPaymentRewardService action, and navigates as a side effect. A
            // missing notificationData or any other page or action returns false, so this
            // interceptor does not claim the banner.
            override fun shouldIntercept(banner: Banner): Boolean {
                val notificationData = banner.notificationData ?: return false
                if (notificationData.page == NotificationDataEnums.Page.paymentReward &&
                    notificationData.action == NotificationDataEnums.Action.openPaymentRewardService
                ) {
                    // A matching banner is expected to carry a non-null service id. A non-empty id
                    // such as "abc" goes to rewardBrandPathFor("abc"), and an empty id falls back
                    // to the general reward-brand route.
                    val paymentRewardServiceId = notificationData.paymentRewardServiceId!!
                    if (paymentRewardServiceId.isNotEmpty()) {
                        navController.navigate(rewardBrandPathFor(paymentRewardServiceId))
                    } else {
                        navController.navigate("/reward-brand")
                    }
                    return true
                }
                return false
            }
        }

        // Passes the result code to the view model together with the launcher and interceptor used
        // for the banner click, so the view model has them again when the launched activity
        // returns.
        val onResultActivityResult = { result: ActivityResult ->
            vm.handleActivityResult(context, result.resultCode, launcher!!, interceptor)
        }

        // StartActivityForResult takes an Intent and delivers an ActivityResult to the callback
        // above.
        launcher = rememberLauncherForActivityResult(
            contract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            onResultActivityResult
        )

        val lifecycle = LocalLifecycleOwner.current.lifecycle

        // Keyed on the lifecycle, so the effect restarts only if the lifecycle object changes.
        // repeatOnLifecycle runs the block each time the screen reaches RESUMED and cancels it
        // when it drops below. awaitCancellation keeps the block suspended, so the view event is
        // logged once per resume. For example, opening another activity and returning logs it a
        // second time.
        LaunchedEffect(key1 = lifecycle, block = {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                FirebaseAnalytics.getInstance(context).logEvent(
                    "PaymentReward_view_venderlist",
                    null
                )
                awaitCancellation()
            }
        })

        // Pull-to-refresh calls loadAll. A banner click first logs the banner title, id and a
        // fixed location label, then delegates to the view model.
        RewardBenefitListContent(
            viewState = viewState,
            onRefresh = {
                vm.loadAll()
            },
            onBannerClick = { banner ->
                FirebaseAnalytics.getInstance(context).logEvent("PaymentReward_banner_click", bundleOf(
                    "banner_name" to banner.title,
                    "banner_id" to banner.objectId,
                    "banner_location" to "好康列表頁"
                ))
                vm.onBannerClick(context, banner, launcher, interceptor)
            }
        )
    }
}

/**
 * Top bar composable.
 * @param onRewardHelpClick Help text click event callback.
 * @param content: Content composable.
 *
 */
@Composable
fun RewardBrandBenefitTopBar(
    onRewardHelpClick: ()-> Unit,
    content: @Composable ()-> Unit) {

    // Requires the composition's context to be an AppCompatActivity; the cast throws otherwise.
    val activity = (LocalContext.current) as AppCompatActivity

    // The back action finishes the whole activity with a slide rather than popping the
    // navController back stack.
    AppScreen(
        title = stringResource(id = R.string.bonus_rewards_section),
        onBackClick = { activity.finishWithSlide() },
        actions = {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center,
                propagateMinConstraints = false
            ) {
                // The help label is plain text made clickable; it is centered vertically by the
                // full-height Box around it.
                Text(
                    text = stringResource(id = R.string.reward_brand_list_help_info),
                    modifier = Modifier.clickable(onClick = onRewardHelpClick)
                )
            }
        },
        content = content
    )
}

/**
 * Main content composable for this screen.
 * @param viewState Current view state containing banners, list items and loading state.
 * @param onRefresh Callback for the pull-to-refresh action.
 * @param onBannerClick Click event callback for banners.
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardBenefitListContent(
    viewState: RewardBrandBenefitListViewModel.BenefitViewState,
    onRefresh: () -> Unit,
    onBannerClick: (Banner)-> Unit
) {
    // Exit-until-collapsed means the banner bar shrinks as the list scrolls up and expands again
    // only once the list is back at its top. The same behavior feeds the TopAppBar and the
    // LazyColumn's nestedScroll, which links them.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        rememberTopAppBarState()
    )
    val context = (LocalContext.current)
    val pullToRefreshState = rememberPullToRefreshState()

    val retrieveBonusRewards = viewState.viewItems

    // isRefreshing follows viewState.isLoading, so the indicator also shows for loads that were
    // not started by a pull.
    PullToRefreshBox(
        isRefreshing = viewState.isLoading,
        onRefresh = onRefresh,
        state = pullToRefreshState
    ) {

        Column(modifier = Modifier.fillMaxSize()) {

            // With no banners, the collapsing bar is left out and the list fills the column from
            // the top.
            if (viewState.banners.isNotEmpty()) {
                val colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHighest)

                // Widens the banner by 16dp and shifts it left by half so it reaches past both edges
                val modifier = Modifier
                    .layout { measurable, constraints ->
                        val offset = 16.dp.toPx().roundToInt()
                        // Example at a density of 2.625: 16dp is 42px, so a 1080px maximum becomes
                        // 1122px. Placing the content at -21 lets it overhang 21px on each side.
                        val placeable = measurable.measure(constraints.copy(maxWidth = constraints.maxWidth + offset))
                        layout(placeable.width, placeable.height) {
                            placeable.place(-offset / 2, 0)
                        }
                    }

                // Half the screen width, converted by pxToDp, gives the expanded bar height. This
                // keeps the carousel at about a 2:1 width-to-height ratio.
                val expandedHeight = pxToDp(context.getScreenWidth() / 2)

                // TopAppBar serves as a collapsible container with the banner pager as its title.
                // Each Banner is kept as metadata in its ImageData so the pager's click can cast
                // it back and hand it to onBannerClick.
                TopAppBar(
                    title = {
                        val data = viewState.banners.map { banner -> ImageData(
                            objectId = banner.objectId,
                            imageUrl = banner.imageUrl,
                            metadata = banner)
                        }
                        BannerPager3(
                            imageDataList = data,
                            onClickBanner = { data -> onBannerClick(data.metadata as Banner) }
                        )
                    },
                    modifier = modifier,
                    expandedHeight = expandedHeight,
                    colors = colors,
                    scrollBehavior = scrollBehavior)
            }

            LazyColumn (modifier = Modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection)){
                // Items have no explicit key, so they are tracked by position. Header rows receive
                // the state's slogan. Benefit rows receive the image's CDN URL, which is null when
                // the benefit has no image.
                items(retrieveBonusRewards) { item ->
                    when (item) {
                        is RewardListItem.RewardHeader -> RewardBrandBenefitHeader(
                            rewardHeader = item,
                            slogan = viewState.slogan
                        )

                        is RewardListItem.RewardBenefit -> RewardBrandBenefitItem(
                            rewardBrand = item.paymentRewardBenefit,
                            cdnUrl = item.paymentRewardBenefit.image?.cdnUrl
                        )
                    }
                }
            }
        }
    }
}

/**
 * Content composable for brand info header
 * @param rewardHeader Header item; its empty flag selects the empty-state view.
 * @param slogan Text for slogan, falls back to the promotion text when null.
 */
@Composable
fun RewardBrandBenefitHeader(
    rewardHeader: RewardListItem.RewardHeader,
    slogan: String?
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 32.dp, bottom = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty 3×20dp card, filled and bordered in the primary color, serves as a vertical
            // accent bar before the slogan.
            Card(
                modifier = Modifier
                    .width(3.dp)
                    .height(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
            ) {

            }

            // Only a null slogan falls back to the promotion string; an empty slogan is shown as
            // empty text.
            Text(
                text = slogan ?: stringResource(
                    id = R.string.reward_brand_list_header_promotion
                ),
                style = MaterialTheme.typography.titleLarge.withWeight(
                    WeightRole.Medium
                ),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.padding(start = 8.dp)
            )
        }

        // This condition and the next one are complementary: a non-empty header shows the title
        // row, and an empty header shows the illustration and message instead. Exactly one of the
        // two appears.
        if (!rewardHeader.isEmpty) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(47.dp)) {
                Column {
                    Text(
                        text = stringResource(id = R.string.reward_brand_list_header_title),
                        style = MaterialTheme.typography.titleLarge.withWeight(
                            WeightRole.Medium
                        )
                    )
                }
            }
        }

        if (rewardHeader.isEmpty) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 74.dp)) {
                // The empty-state illustration is decorative, so it has no content description.
                Image(
                    painter = painterResource(id = R.drawable.ic_reward_brand_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .width(197.dp)
                        .height(168.dp)
                )
                Text(stringResource(id = R.string.reward_brand_list_header_empty), modifier = Modifier
                    .padding(top = 45.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Content composable for brand info
 * @param rewardBrand PaymentRewardBenefit object containing brand info.
 * @param cdnUrl URL of the brand image.
 *
 */
@Composable
fun RewardBrandBenefitItem(
    rewardBrand: PaymentRewardBenefit,
    cdnUrl: String?
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The image is cropped to fill an 80dp square, then clipped and outlined with the same
        // medium shape so the border follows the rounded corners.
        AsyncImage(
            model = cdnUrl,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .clip(MaterialTheme.shapes.medium)
                .border(1.dp, MaterialTheme.colorScheme.outline,
                    MaterialTheme.shapes.medium),
            contentScale = ContentScale.Crop,
        )

        // weight(1f) gives the text column all the width left after the image and the button. This
        // keeps the button at the right edge, and the single-line name ellipsizes instead of
        // pushing it out.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(text = rewardBrand.name,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The reward text row is omitted entirely when rewardContent is null.
            rewardBrand.rewardContent?.let {
                Text(text = it,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onBackground,
                )
            }
        }

        rewardBrand.rewardLink?.let {
            // The button is shown only when link is non-null and non-empty. The onClick opens
            // that link (`it`).
            if (it.isNotEmpty())
            {
                // A minimum height of zero drops the Button's default minimum height, so it sizes
                // to its label while keeping at least 58dp of width. Top alignment pins it beside
                // the brand name. Clicking it opens the link through WebViewLauncher with this
                // composition's context.
                Button(
                    onClick =  { WebViewLauncher.openWebView(context, it) },
                    modifier = Modifier
                        .align(Alignment.Top)
                        .defaultMinSize(minWidth = 58.dp, minHeight = 0.dp),
                    shape = MaterialTheme.shapes.extraSmall
                ) {
                    Text(
                        text = stringResource(id = R.string.reward_brand_list_link_button),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }
    }
}
