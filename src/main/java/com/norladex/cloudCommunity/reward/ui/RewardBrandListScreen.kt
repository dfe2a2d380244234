/*
 * Builds the reward brand list screen in Jetpack Compose and defines the route strings that lead
 * to it, its help page and each brand's detail page. RewardBrandListScreen gets a Hilt view model,
 * collects its view state and wraps everything in a top bar with a help action. Inside, it shows
 * service errors, logs an analytics event on each resume and hands the state to RewardListContent.
 * RewardListContent is a pull-to-refresh list that draws a header row or a brand row for each view
 * item. Tapping a brand logs an event and navigates to a path from rewardBrandPathFor, which
 * matches the detail route template.
 */
package com.norladex.cloudCommunity.reward.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.finishWithSlide
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.withWeight
import androidx.compose.material3.ExperimentalMaterial3Api
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.cloudCommunity.reward.ui.RewardListItem2.RewardBrandItem
import com.norladex.cloudCommunity.reward.ui.RewardListItem2.RewardHeaderItem
import com.norladex.communityPlus.R
import kotlinx.coroutines.awaitCancellation

/**
 * Base route; the help and detail routes and rewardBrandPathFor all extend it. With this
 * 13-character base, isRewardBrandPath needs more than 14 characters: "/reward-brand/" fails,
 * "/reward-brand/x" passes.
 */
const val PATH_REWARD_BRAND_LIST = "/reward-brand"
/**
 * At 18 characters, this help route also counts as a reward brand path for isRewardBrandPath.
 */
const val PATH_REWARD_BRAND_HELP = "${PATH_REWARD_BRAND_LIST}/help"
/**
 * Names the navigation argument slot in the detail template; internal keeps it inside this module.
 */
internal const val PATH_REWARD_BRAND_ID = "REWARD_BRAND_ID"
/**
 * Route template for the detail screen. The segment in braces is a navigation argument named by
 * PATH_REWARD_BRAND_ID, and rewardBrandPathFor builds concrete paths that match it. The
 * constant it names is declared above it, as Kotlin asks.
 */
const val PATH_REWARD_BRAND_DETAIL = "${PATH_REWARD_BRAND_LIST}/{" + PATH_REWARD_BRAND_ID + "}"

/** True for routes below the reward brand list path that carry more than a trailing slash. */
fun isRewardBrandPath(path: String) =
    path.startsWith(PATH_REWARD_BRAND_LIST) && path.length > PATH_REWARD_BRAND_LIST.length + 1

/**
 * One brand row: an 80dp image on the left, the vendor and reward names on the right. The default
 * onClickBrand does nothing, so the row can be shown without wiring a handler.
 */
@Composable
fun RewardBrandItem(
    rewardBrand: PaymentRewardBrand,
    imageUrl: String?,
    onClickBrand: (PaymentRewardBrand) -> Unit = { }
) {
    // Padding comes before clickable in the chain, so the tappable area is the row inside the
    // 16dp/8dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { onClickBrand(rewardBrand) }
    ) {
        // Clip and border use the same medium shape, so the outline follows the clipped corners;
        // Crop fills the square without distorting the image.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(80.dp)
                .clip(MaterialTheme.shapes.medium)
                .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)
        )

        // weight(1f) gives the text all width left after the image, so long names ellipsize
        // instead of pushing the row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        ) {
            Text(
                text = rewardBrand.venderName,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            // Reward names get up to two lines, with an 18sp line height to keep the two lines
            // close together.
            Text(
                text = rewardBrand.rewardName,
                modifier = Modifier.padding(top = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium.copy(lineHeight = 18.sp)
            )
        }
    }
}

/**
 * The promotion line is always shown. After it comes either the title row or the empty
 * illustration, since the two conditions below are exact opposites. Children are spaced 32dp
 * apart.
 */
@Composable
fun RewardBrandListHeader(rewardHeader: RewardHeaderItem, promotionText: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 32.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty 3x20dp card filled and bordered in the primary color serves as the accent
            // bar beside the promotion text.
            Card(
                modifier = Modifier.width(3.dp).height(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
            ) {}
            // A null promotionText falls back to the bundled promotion string.
            Text(
                text = promotionText ?: stringResource(R.string.reward_brand_list_header_promotion),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium)
            )
        }

        if (!rewardHeader.isEmpty) {
            Row(
                modifier = Modifier.fillMaxWidth().height(47.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.reward_brand_list_header_title),
                        style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium)
                    )
                }
            }
        }

        if (rewardHeader.isEmpty) {
            // This 74dp top padding adds to the column's 32dp spacing, pushing the empty state
            // further down the screen.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 74.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_reward_brand_empty),
                    contentDescription = null,
                    modifier = Modifier.width(197.dp).height(168.dp)
                )
                Text(
                    text = stringResource(R.string.reward_brand_list_header_empty),
                    modifier = Modifier.padding(top = 45.dp),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun RewardBrandListScreen(navController: NavController) {
    val viewModel: RewardListViewModel = hiltViewModel()
    // A default ViewState is shown until the flow emits, so the first frame has a state to draw.
    val viewState by viewModel.viewStateFlow.collectAsState(RewardListViewModel.ViewState())
    val context = LocalContext.current

    RewardBrandListTopBar(
        onRewardHelpClick = {
            FirebaseAnalytics.getInstance(context).logEvent("PaymentReward_vender_click", bundleOf("click_name" to "好康說明"))
            navController.navigate(PATH_REWARD_BRAND_HELP)
        }
    ) {
        // Dismissing the error sets the view model's errorStateFlow to null.
        HandleServiceError(
            title = stringResource(R.string.reward_brand_bind_failed_title),
            error = viewState.error,
            clearError = { viewModel.errorStateFlow.value = null }
        )

        // Logs the list view each time the screen is resumed.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Keyed on the lifecycle object, so the effect restarts only if that object changes, not
        // on every recomposition.
        LaunchedEffect(lifecycle) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                FirebaseAnalytics.getInstance(context).logEvent("PaymentReward_view_venderlist", null)
                // The block stays suspended until the lifecycle drops below RESUMED. Each resume
                // then logs exactly once, and repeatOnLifecycle starts it again on the next
                // resume.
                awaitCancellation()
            }
        }

        // The trailing lambda below is onClickBrand; pulling to refresh calls loadData on the view
        // model.
        RewardListContent(
            viewState = viewState,
            onRefresh = { viewModel.loadData() }
        ) {
            // Logs the vendor and reward names along with a fixed click_location label for this
            // list page.
            FirebaseAnalytics.getInstance(context).logEvent(
                "PaymentReward_select_vender",
                bundleOf(
                    "vender_name" to it.venderName,
                    "reward_name" to it.rewardName,
                    "click_location" to "好康列表頁"
                )
            )
            // Navigates by serviceId, which fills the argument slot of the detail route template.
            navController.navigate(rewardBrandPathFor(it.serviceId))
        }
    }
}

@Composable
fun RewardBrandListTopBar(onRewardHelpClick: () -> Unit, content: @Composable () -> Unit) {
    // Requires the composable to run inside an AppCompatActivity; the cast throws if the context
    // is some other type.
    val activity = LocalContext.current as AppCompatActivity
    AppScreen(
        title = stringResource(R.string.bonus_rewards_section),
        onBackClick = { activity.finishWithSlide() },
        actions = {
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.reward_brand_list_help_info),
                    modifier = Modifier.clickable(onClick = onRewardHelpClick)
                )
            }
        },
        content = content
    )
}

/**
 * Opt-in needed because the pull-to-refresh APIs used here are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardListContent(
    viewState: RewardListViewModel.ViewState,
    onRefresh: () -> Unit,
    onClickBrand: (PaymentRewardBrand) -> Unit
) {
    val refreshState = rememberPullToRefreshState()
    // The refresh indicator follows viewState.isLoading, so it stays up until the view model
    // reports loading has finished.
    PullToRefreshBox(
        isRefreshing = viewState.isLoading,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        state = refreshState
    ) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            val viewItems = viewState.viewItems

            items(viewItems) { item ->
                when (item) {
                    is RewardHeaderItem -> {
                        // The view state's slogan becomes the promotion text; a null slogan leads
                        // to the string resource fallback.
                        RewardBrandListHeader(item, viewState.slogan)
                    }
                    is RewardBrandItem -> {
                        val rewardBrand = item.paymentRewardBrand
                        // The is-check above names the imported item class. This call, with these
                        // named arguments, goes to the RewardBrandItem composable in this file.
                        RewardBrandItem(
                            rewardBrand = rewardBrand,
                            imageUrl = item.paymentRewardBrand.image?.cdnUrl,
                            onClickBrand = onClickBrand
                        )
                    }
                }
            }
        }
    }
}

/**
 * For example, serviceId "abc" gives "/reward-brand/abc", which matches the detail template and
 * passes isRewardBrandPath.
 */
fun rewardBrandPathFor(rewardBrandServiceId: String): String {
    return "${PATH_REWARD_BRAND_LIST}/${rewardBrandServiceId}"
}
