/*
 * Shows the detail page of one household service, reached through the route pattern below.
 * HouseholdDetailScreen gets the list view model from the "household_graph" back stack entry and
 * the detail view model for this destination, and passes callbacks that open the photo viewer or a
 * Custom Tab. HouseholdDetailContent takes loading, error and recall flags from viewState but
 * reads the service itself from serviceFlow. It fetches once when first shown and again on
 * pull-to-refresh. The layout is a scrolling column of cover, basic info, description and
 * reminder, with a pinned bottom area for the exclusive message and the call-to-action button.
 */
package com.norladex.cloudCommunity.household

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.activities.groupBuying.BottomButton
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.ConfirmDialog
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.household.ServiceForDetail
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.webview.YoutubeFriendlyWebView
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import kotlinx.coroutines.awaitCancellation

/**
 * Argument key placed in braces in the route pattern, so navigation reads the id segment under
 * this name.
 */
const val PATH_HOUSEHOLD_DETAIL_ID = "HOUSEHOLD_SERVICE_ID"
const val PATH_HOUSEHOLD_DETAIL = "/household/{$PATH_HOUSEHOLD_DETAIL_ID}"

/**
 * Builds a concrete route that matches PATH_HOUSEHOLD_DETAIL, e.g. id "42" gives "/household/42".
 */
fun buildHouseholdDetailPath(houseHoldServiceId: String) = "/household/$houseHoldServiceId"

/**
 * Entry composable for the detail route; it only wires view models and platform actions, and
 * leaves the layout to HouseholdDetailContent.
 */
@Composable
fun HouseholdDetailScreen(navController: NavController) {
    val context = LocalContext.current

    // popBackStack returns false when "/household" is not on the back stack, for example when the
    // detail was opened directly; the hosting Activity is then finished instead. If the context is
    // not an Activity, nothing happens.
    val onBack: () -> Unit = {
        if (navController.popBackStack("/household", inclusive = false).not()) {
            (context as? Activity)?.finish()
        }
    }

    // Re-run when the current entry changes; getBackStackEntry throws if no "household_graph"
    // entry is on the back stack, so this screen must be reached inside that graph.
    val navBackStackEntry = remember(navController.currentBackStackEntry) {
        navController.getBackStackEntry("household_graph")
    }
    // Scoped to the graph entry, so this is the same instance that any other destination in that
    // graph obtains the same way.
    val householdListViewModel: HouseholdListViewModel = hiltViewModel(navBackStackEntry)
    // Scoped to this destination's own back stack entry.
    val viewModel: HouseholdDetailViewModel = hiltViewModel()
    // A default ViewState is shown until the flow emits its first value.
    val viewState by viewModel.viewStateFlow.collectAsState(HouseholdDetailViewModel.ViewState())

    // Plain .let, not ?.let, so null is handled inside the lambda: name "Cleaning" gives the
    // household title plus "-Cleaning", and a null name adds nothing.
    AppScreen(
        stringResource(R.string.household) + viewState.service?.name.let { if (it != null) "-$it" else "" },
        onBackClick = onBack
    ) {
        HouseholdDetailContent(
            listVm = householdListViewModel,
            vm = viewModel,
            viewState = viewState,
            onBackClick = onBack,
            onImageClick = { i, images ->
                Intent(context, ImageLoaderScalablePhotoViewerActivity::class.java).apply {
                    putExtra("PARCELABLE_IMAGES", images)
                    putExtra("INIT_POSfITION", i)
                }.also {
                    context.startActivity(it)
                }
            },
            goToWebView = { url ->
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(context, Uri.parse(url))
            }
        )

    }
}

/**
 * Draws the detail body and drives fetching. Recall, error and loading come from viewState, while
 * the service data comes from vm.serviceFlow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HouseholdDetailContent(
    listVm: HouseholdListViewModel,
    vm: HouseholdDetailViewModel,
    viewState: HouseholdDetailViewModel.ViewState,
    onBackClick: () -> Unit,
    onImageClick: (Int, ArrayList<Image>) -> Unit,
    goToWebView: (String) -> Unit
) {

    // Used as the key and target of the resume effect below.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    fun refreshDetail() {
        vm.fetchService()
    }

    fun clearError() {
        vm.errorStateFlow.value = null
    }

    // Runs when the user confirms the inactive-service dialog. It asks the repository and the list
    // view model to fetch again, then leaves the screen.
    fun confirmServiceInactive() {
        listVm.householdRepository.fetchHouseServiceForHome()
        listVm.fetchData()
        onBackClick()
    }

    // clearError sets errorStateFlow to null, which is how the error gets cleared after
    // HandleServiceError handles it.
    HandleServiceError(error = viewState.error, clearError = { clearError() })

    // Stays on screen while isRecalled is true; confirming is the only action, and it navigates
    // away.
    if (viewState.isRecalled) {

        ConfirmDialog(
            title = "",
            message = stringResource(R.string.service_is_inactive),
            confirmText = stringResource(R.string.btn_got_it),
            onConfirm = { confirmServiceInactive() }
        )
    }

    // repeatOnLifecycle starts the block on every move to RESUMED and cancels it when the
    // lifecycle drops below that. awaitCancellation keeps it suspended in between, so
    // setPageResumed(true) runs once per resume.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            vm.setPageResumed(true)
            awaitCancellation()
        }
    }

    // Keyed on vm, so the fetch runs once per view model instance and not on every recomposition.
    LaunchedEffect(vm) {
        refreshDetail()
    }

    // The spinner follows viewState.loading, and a pull calls the same fetch as the initial load.
    PullToRefreshBox(
        isRefreshing = viewState.loading,
        onRefresh = { refreshDetail() },
        state = rememberPullToRefreshState(),
    ) {
        // Null until the first fetch delivers, and both the scrolling part and the bottom part
        // stay empty while it is null.
        val service = vm.serviceFlow.collectAsState()
        val detail = service.value
        val context = LocalContext.current
        // The inner column takes weight 1f, so it fills the space left above the pinned bottom
        // area.
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {

            // 滾動內容區域
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 20.dp)
                    .weight(1f)
            ) {

                detail?.let {
                    // Cover shown at a 2:1 ratio, cropped; a tap opens it full screen through
                    // showCoverImage.
                    AsyncImage(
                        model = it.coverImage.url,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f)
                            .clickable {
                                showCoverImage(onImageClick, detail)
                            }
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.height(20.dp))

                    ServiceBasicInfo(Modifier.padding(horizontal = 16.dp), detail)


                    // The description and reminder sections, with their leading spacers, appear
                    // only when their text is not empty.
                    if (it.serviceContent.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(32.dp))
                        ServiceDescription(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            serviceContent = detail.serviceContent,
                            goToWebView = goToWebView
                        )
                    }

                    if (it.reminder.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(32.dp))
                        ReminderView(modifier = Modifier.padding(horizontal = 16.dp), it.reminder)
                    }
                }


            }

            // Sits outside the scrolling column, so it stays visible however far the content
            // scrolls.
            detail?.let {
                if (it.exclusiveMessage.isNotEmpty()) {

                    // One bold line, cut with an ellipsis. Its bottom padding drops to 0 when the
                    // button below is shown, and is 16dp on every side otherwise.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(
                                if (detail.link.isNotEmpty()) {
                                    PaddingValues(
                                        start = 16.dp,
                                        top = 16.dp,
                                        bottom = 0.dp,
                                        end = 16.dp
                                    )
                                } else {
                                    PaddingValues(16.dp)
                                }
                            ),
                        text = detail.exclusiveMessage,
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge
                    )
                }

                // Shown only when a link exists. A click logs the analytics event, then fetches
                // the service again and opens the link from that fresh result. Nothing opens if
                // the fresh link is empty.
                if (detail.link.isNotEmpty()) {
                    BottomButton(detail.buttonText, {
                        GaTrackHelper.logHouseholdVenderCta(context, detail)
                        vm.fetchService { service ->
                            if (service.link.isNotEmpty()) goToWebView(service.link)
                        }
                    })
                }
            }
        }
    }
}

/**
 * Reminder card with a medium-shaped background, a 1dp outlineVariant border and 20dp inner
 * padding, holding a title line and the reminder text.
 */
@Composable
fun ReminderView(modifier: Modifier = Modifier, reminder: String) {

    Box(modifier = modifier) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.background,
                    shape = MaterialTheme.shapes.medium
                )
                .border(
                    1.dp,
                    MaterialTheme.colorScheme.outlineVariant,
                    MaterialTheme.shapes.medium
                )
                .padding(20.dp)
        ) {

            Text(
                text = stringResource(R.string.reminder),
                style = MaterialTheme.typography.titleSmall.withWeight(WeightRole.Medium),
                color = MaterialTheme.colorScheme.onSurface
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = reminder,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }

}


/**
 * Shows a category line, the service name and an optional brand description. Classification names
 * are joined with "、" and followed by " | " and the vendor. For example, ["A", "B"] with vendor
 * "V" gives "A、B | V", with the separator in outlineVariant. An empty list shows only "V".
 */
@Composable
fun ServiceBasicInfo(modifier: Modifier = Modifier, service: ServiceForDetail) {

    Column(modifier = modifier) {

        val category =
            service.householdServiceClassifications
                .joinToString("、") { it.getClassificationName() }
        Text(
            buildAnnotatedString {

                if (category.isNotEmpty()) {
                    append(category)

                    withStyle(
                        style = SpanStyle(color = MaterialTheme.colorScheme.outlineVariant)
                    ) {
                        append(" | ")
                    }
                }

                append(service.venderName)
            },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            service.name,
            style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium),
            color = MaterialTheme.colorScheme.onSurface
        )

        if (service.brandDescription.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                service.brandDescription,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

}

/**
 * Section header followed by serviceContent rendered by YoutubeFriendlyWebView. Every string its
 * callback reports is forwarded to goToWebView.
 */
@Composable
fun ServiceDescription(
    modifier: Modifier = Modifier,
    serviceContent: String,
    goToWebView: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        ServiceContentTitle()
        Spacer(Modifier.height(16.dp))
        YoutubeFriendlyWebView(serviceContent) {
            goToWebView(it)
        }
    }
}

/**
 * Section label with a 4×20dp error-colored bar to its left, vertically centered with the text.
 */
@Composable
fun ServiceContentTitle() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(20.dp)
                .background(
                    MaterialTheme.colorScheme.error,
                    shape = MaterialTheme.shapes.small
                )
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = stringResource(R.string.service_content),
            style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium),
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Supplies the text that joinToString uses for each classification in ServiceBasicInfo.
 */
private fun ServiceForDetail.HouseholdServiceClassification.getClassificationName() = name

/**
 * Wraps the cover as a one-item list and starts at index 0, so the viewer opens on the cover
 * itself.
 */
private fun showCoverImage(onImageClick: (Int, ArrayList<Image>) -> Unit, detail: ServiceForDetail) {
    val images = arrayListOf(detail.coverImage)
    onImageClick(0, images)
}
