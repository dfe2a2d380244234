package com.norladex.cloudCommunity.residentCommittee.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.activities.groupBuying.BottomButton
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.component.ConfirmDialog
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeServiceDetail
import com.norladex.cloudCommunity.webview.YoutubeFriendlyWebView
import com.norladex.communityPlus.R
import kotlinx.coroutines.awaitCancellation

/**
 * Must equal the placeholder name inside the braces of PATH_RESIDENT_COMMITTEE_DETAIL, or the
 * argument lookup under this key finds nothing.
 */
const val PATH_RESIDENT_COMMITTEE_DETAIL_ID = "RESIDENT_COMMITTEE_SERVICE_ID"
const val PATH_RESIDENT_COMMITTEE_DETAIL = "/resident-committee/{RESIDENT_COMMITTEE_SERVICE_ID}"

/**
 * Fills the route template with a concrete id as given, e.g. "42" becomes
 * "/resident-committee/42". No encoding is applied.
 */
fun buildDetailPath(residentCommitteeServiceId: String): String {
    return "/resident-committee/$residentCommitteeServiceId"
}

@Composable
fun ServiceContentTitle() {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(20.dp)
                .background(MaterialTheme.colorScheme.primary, MaterialTheme.shapes.extraSmall)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.service_content),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium.withWeight(WeightRole.Medium)
        )
    }
}

@Composable
fun ServiceDescription(
    modifier: Modifier = Modifier,
    serviceContent: String,
    goToWebView: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        ServiceContentTitle()
        Spacer(modifier = Modifier.height(16.dp))
        // Links tapped inside the HTML are passed out through goToWebView.
        YoutubeFriendlyWebView(html = serviceContent, openLink = { url -> goToWebView(url) })
    }
}


@Composable
fun ServiceBasicInfo(modifier: Modifier = Modifier, service: ResidentCommitteeServiceDetail) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            text =
                buildAnnotatedString {
                    // Names are joined with "、", e.g. "A、B | local". With no classifications, only
                    // venderName is shown and the " | " separator is left out.
                    val classificationNames =
                        service.classifications.joinToString("、") { it.name }
                    if (classificationNames.isNotEmpty()) {
                        append(classificationNames)
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.outline,
                            )
                        ) {
                            append(" | ")
                        }
                    }
                    append(text = service.venderName)
                },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant

        )


        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = service.name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge.withWeight(WeightRole.Medium),
        )
        // The spacer sits inside the check so an empty description leaves no 4dp gap.
        if (service.brandDescription.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = service.brandDescription,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun ReminderView(modifier: Modifier = Modifier, reminder: String) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.small)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = MaterialTheme.shapes.small
                )
                .padding(20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.reminder),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall.withWeight(WeightRole.Medium)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = reminder,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
fun ResidentCommitteeDetailContent(
    listVm: ResidentCommitteeListViewModel,
    vm: ResidentCommitteeDetailViewModel,
    viewState: ResidentCommitteeDetailViewModel.ViewState,
    onBackClick: () -> Unit,
    onImageClick: (Int, ArrayList<Image>) -> Unit,
    goToWebView: (String) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Pull-to-refresh reuses the same fetch as the initial load.
    val refreshServiceDetail = { vm.fetchService() }

    HandleServiceError(
        error = viewState.error,
        clearError = { vm.errorStateFlow.value = null }
    )

    // Clearing the repository before refetching makes the list reload from the server rather than
    // show the inactive service again. Navigation back happens only after that.
    if (viewState.isRecalled) {
        ConfirmDialog(
            title = "",
            message = stringResource(id = R.string.service_is_inactive),
            confirmText = stringResource(id = R.string.btn_got_it),
            onConfirm = {
                listVm.residentCommitteeRepository.clear()
                listVm.fetchData()
                onBackClick()
            }
        )
    }

    // Each time the lifecycle reaches RESUMED, the block restarts and marks the page resumed
    // again. It is cancelled whenever the lifecycle falls below RESUMED.
    LaunchedEffect(lifecycle, vm) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            vm.setPageResumed(true)
            // Stay suspended until the lifecycle drops below RESUMED
            awaitCancellation()
        }
    }

    // Keyed on Unit, so this fetch runs once each time this content enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        vm.fetchService()
    }

    val pullToRefreshState = rememberPullToRefreshState()

    PullToRefreshBox(
        isRefreshing = viewState.loading,
        onRefresh = refreshServiceDetail,
        state = pullToRefreshState,
        content = {
            val service = vm.service.collectAsState()
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top
            ) {
                // weight(1f) gives the scrolling area only the height left over, so the message
                // and button below stay pinned at the bottom instead of scrolling away.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 20.dp)
                    .weight(1f),
                    verticalArrangement = Arrangement.Top) {

                    service.value?.let { data ->
                        val basicInfoContentPadding =
                            Modifier.padding(horizontal = 16.dp)

                        // aspectRatio(2f) makes the height half the width, e.g. 360dp wide gives
                        // 180dp tall. A tap opens the viewer at index 0 of a one-image list.
                        AsyncImage(model = data.coverImage.url,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(2f)
                                .clickable { onImageClick.invoke(0, arrayListOf(data.coverImage)) }
                                .background(color = MaterialTheme.colorScheme.surface),
                            contentDescription = null,
                            contentScale = ContentScale.Crop)
                        Spacer(modifier = Modifier.height(20.dp))
                        ServiceBasicInfo(basicInfoContentPadding, data)

                        // Empty content or reminder strings skip both the section and its 32dp
                        // spacer.
                        if (data.serviceContent.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(32.dp))
                            ServiceDescription(
                                basicInfoContentPadding,
                                data.serviceContent,
                                goToWebView
                            )
                        }

                        if (data.reminder.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(32.dp))

                            ReminderView(basicInfoContentPadding, data.reminder)
                        }
                    }
                }

                // Kept outside the scrolling column so the bottom area is always visible once the
                // service is loaded.
                service.value?.let {
                    if (it.exclusiveMessage.isNotEmpty()) {
                        // With a non-empty link the bottom padding is dropped, so the message sits
                        // directly above the button.
                        val messagePadding =
                            if (it.link.isNotEmpty()) PaddingValues(16.dp, 16.dp, 16.dp, 0.dp)
                            else PaddingValues(16.dp)
                        Text(
                            text = it.exclusiveMessage,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.background)
                                .padding(messagePadding),
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                    BottomButton(
                        text = it.buttonText,
                        onClick = { vm.onVenderClicked(it) { service -> goToWebView(service.link) } }
                    )
                }
            }
        },
    )

}

@Composable
fun ResidentCommitteeDetailScreen(navController: NavHostController) {
    val context = LocalContext.current

    // Returns to the list route if it is on the back stack. When popBackStack reports false, the
    // host activity is finished instead. The trailing Unit fixes the lambda's type to () -> Unit.
    val onBackClick =
        {
            if (!navController.popBackStack("/resident-committee", false))
                (context as? Activity)?.finish()

            Unit
        }

    // The list view model is scoped to the "resident_committee_graph" entry, so this screen shares
    // the instance the list screen uses. getBackStackEntry throws if that graph is not on the back
    // stack. The lookup is redone only when the current entry changes.
    val listVm: ResidentCommitteeListViewModel =
        hiltViewModel(remember(navController.currentBackStackEntry) {
            navController.getBackStackEntry("resident_committee_graph")
        })

    val vm: ResidentCommitteeDetailViewModel = hiltViewModel()

    // This default ViewState is shown until the flow's first emission.
    val viewState by vm.viewStateFlow.collectAsState(
        ResidentCommitteeDetailViewModel.ViewState()
    )

    // Images are passed to the viewer activity as extras. Links open in a Custom Tab rather than
    // inside the app.
    AppScreen(
        title = stringResource(id = R.string.resident_committee),
        onBackClick = onBackClick,
        content = {
            ResidentCommitteeDetailContent(
                listVm = listVm,
                vm = vm,
                viewState = viewState,
                onBackClick = onBackClick,
                onImageClick = { pos, images ->
                    val intent =
                        Intent(context, ImageLoaderScalablePhotoViewerActivity::class.java)
                    intent.putExtra("PARCELABLE_IMAGES", images)
                    intent.putExtra("INIT_POSfITION", pos)
                    context.startActivity(intent)
                },
                goToWebView = { CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(it)) }
            )
        })
}
