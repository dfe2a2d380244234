/*
 * Shows one household service's detail page, built with Compose, and keeps its state in a single
 * HouseholdDetailViewModel. onCreate subscribes to the view model's service, error and
 * refresh-needed streams, sets the content and then starts the first fetch. The scaffolded screen
 * draws the app bar and content, and pull-to-refresh calls refreshService while loadingState
 * drives the indicator. The smaller composables draw the reminder card, the classification/brand
 * header and the HTML description. The description is shown in a WebView whose links open
 * WebviewActivity. Back presses normally close the activity; a second callback, registered only
 * while a web custom view is set, takes precedence and hides that view instead.
 */
package com.norladex.cloudCommunity.activities.household

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.activities.ImageLoaderScalablePhotoViewerActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.activities.closeActivity
import com.norladex.cloudCommunity.activities.launchActivity
import com.norladex.cloudCommunity.activities.showErrorDialog
import com.norladex.cloudCommunity.activities.showSingleComfirmAlert
import com.norladex.cloudCommunity.composeTheme.getColorAttr
import com.norladex.cloudCommunity.model.household.ServiceForDetail
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import analytics.GaTrackHelper

class HouseholdServiceDetailActivity : BaseComposeActivity() {

    /**
     * Compose's viewModel() default in the screen composables resolves to this same
     * activity-scoped instance, so the flows collected here and in the UI come from one object.
     */
    private val viewModel: HouseholdDetailViewModel by viewModels<HouseholdDetailViewModel>()

    private var webCustomView: View? = null
    private var webCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Keeps the back-callback registration in step with the view: a non-null view registers
     * webCustomViewBackCallback against this activity's lifecycle, and null unregisters it.
     */
    private fun setWebCustomView(value: View?) {
        if (value == null) {
            webCustomViewBackCallback.remove()
        } else {
            // The dispatcher runs the most recently added enabled callback first, so adding it
            // here puts it ahead of the BackHandler composed earlier by
            // HouseholdDetailScreenWithScaffold.
            onBackPressedDispatcher.addCallback(this, webCustomViewBackCallback)
        }
        webCustomView = value
    }

    private val webCustomViewBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Tells the web chrome client that the custom view was dismissed; with no stored
            // callback the press is consumed and does nothing.
            webCustomViewCallback?.onCustomViewHidden()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun HouseholdDetailScreen(
        modifier: Modifier = Modifier,
        viewModel: HouseholdDetailViewModel = viewModel()
    ) {
        // isRefreshing mirrors loadingState, so the spinner stays up until the view model clears
        // that flag, not merely until onRefresh returns.
        val state = rememberPullToRefreshState()
        val isRefreshing by viewModel.loadingState.collectAsState()
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                viewModel.refreshService()
            },
            modifier = modifier,
            state = state,
        ) {
            this@HouseholdServiceDetailActivity.composeDetailContent(viewModel)
        }
    }

    @Composable
    fun HouseholdDetailScreenWithScaffold(
        finishActivity: () -> Unit
    ) {
        // The flag is never changed, so the handler below stays enabled and a back press with no
        // other callback closes the screen through finishActivity.
        val enabled by remember { mutableStateOf(true) }
        BackHandler(enabled = enabled, finishActivity)
        Surface(modifier = Modifier.background(MaterialTheme.getColorAttr().background()), content = {
            Scaffold(topBar = {
                renderAppBar(finishActivity)
            }, content = { paddings ->
                this@HouseholdServiceDetailActivity.renderContent(paddings)
            })
        })
    }

    @Composable
    fun ReminderView(
        modifier: Modifier = Modifier,
        reminder: String
    ) {
        Box(
            modifier = modifier,
        ) {
            // Background and border use the same 6dp shape so the outline follows the rounded
            // fill; padding comes after them, so it insets the text and not the border.
            Column(
                Modifier.fillMaxWidth()
                    .background(
                        color = MaterialTheme.getColorAttr().cardBackground(),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .border(
                        1.dp, color = MaterialTheme.getColorAttr().border(), shape = RoundedCornerShape(6.dp)
                    )
                    .padding(20.dp)
            ) {
                Text(
                    text = stringResource(R.string.cloud_detail_brand_reminder),
                    color = MaterialTheme.getColorAttr().primaryText(),
                    fontSize = ServiceTextSize.reminderTitle(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = ServiceLineHeight.reminderTitle()
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = reminder,
                    color = MaterialTheme.getColorAttr().primaryText(),
                    fontSize = ServiceTextSize.body(),
                    lineHeight = ServiceLineHeight.body()
                )
            }
        }
    }

    @Composable
    fun ServiceBasicInfo(modifier: Modifier = Modifier, service: ServiceForDetail) {
        Column(
            modifier = modifier
        ) {
            // Names are joined with the ideographic comma, e.g. classifications A and B give
            // "A、B".
            val classification =
                service.householdServiceClassifications.joinToString(separator = "、") { it.nameOf() }
            val brand = service.venderName
            Text(
                text = buildAnnotatedString {
                    // Continuing the example, the header reads "A、B | Brand"; with no
                    // classifications the separator is skipped too and only the brand appears.
                    if (classification.isNotEmpty()) {
                        append(classification)
                        // The separator is drawn in the border color
                        withStyle(SpanStyle(color = MaterialTheme.getColorAttr().border())) {
                            append(" | ")
                        }
                    }
                    append(brand)
                },
                color = MaterialTheme.getColorAttr().secondaryText(),
                fontSize = ServiceTextSize.body(),
                lineHeight = ServiceLineHeight.body()
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = service.name,
                color = MaterialTheme.getColorAttr().primaryText(),
                fontSize = ServiceTextSize.title(),
                fontWeight = FontWeight.Bold,
                lineHeight = ServiceLineHeight.title()
            )

            // The spacer sits inside the check so an empty description leaves no stray 4dp gap
            // under the title.
            if (service.brandDescription.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = service.brandDescription,
                    color = MaterialTheme.getColorAttr().tertiaryText(),
                    fontSize = ServiceTextSize.body(),
                    lineHeight = ServiceLineHeight.body()
                )
            }
        }
    }

    @Composable
    fun ServiceDescription(modifier: Modifier = Modifier, serviceContent: String) {
        Column(
            modifier = modifier
        ) {
            ServiceContentTitle()

            Spacer(modifier = Modifier.height(16.dp))

            // Only link navigation is wired here; the custom-view show and hide callbacks keep
            // their no-op defaults.
            WebViewScreen(
                htmlContent = serviceContent,
                goToWebView = {
                    openWebView(it)
                }
            )
        }
    }

    private fun openWebView(url: String) {
        // The URL travels under the "EXTRA_WEBVIEW_URL" key, which the receiving activity must
        // read with the same string.
        val intent = Intent(this, WebviewActivity::class.java).apply {
            putExtra("EXTRA_WEBVIEW_URL", url)
        }
        launchActivity(intent)
    }

    private fun showImageViewer(context: Context, position: Int, imagesList: ArrayList<Parcelable>) {
        val intent = Intent(context, ImageLoaderScalablePhotoViewerActivity::class.java).apply {
            putExtra("PARCELABLE_IMAGES", imagesList)
            putExtra("INIT_POSfITION", position)
        }
        context.startActivity(intent)
    }

    @Composable
    fun ServiceContentTitle() {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 4dp by 20dp accent bar with fully rounded ends marks the start of the section
            // title.
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .height(20.dp)
                    .background(
                        color = MaterialTheme.getColorAttr().accent(),
                        shape = RoundedCornerShape(20.dp)
                    )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.cloud_detail_content_title),
                color = MaterialTheme.getColorAttr().primaryText(),
                fontSize = ServiceTextSize.sectionTitle(),
                fontWeight = FontWeight.Bold,
                lineHeight = ServiceLineHeight.sectionTitle()
            )
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun WebViewScreen(
        htmlContent: String,
        goToWebView: (url: String) -> Unit = {},
        hideWebCustomView: () -> Unit = {},
        showWebCustomView: (View, WebChromeClient.CustomViewCallback) -> Unit = { _, _ ->
        },
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            // Remembered per composition, so the flag outlives recompositions; the WebView reports
            // changes through the last lambda given to createWebView.
            var loading by remember { mutableStateOf(true) }
            // factory builds the WebView once; update runs after it and again on recomposition,
            // reloading the HTML each time it runs.
            AndroidView(
                factory = {
                    createWebView(it, goToWebView, showWebCustomView, hideWebCustomView) {
                        loading = it
                    }
                },
                update = {
                    it.loadHtml(htmlContent)
                })
            // The spinner is layered over the WebView in the same Box and disappears once the view
            // reports loading as false.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.getColorAttr().accent(),
                    strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null emissions are ignored; each non-null service is logged to analytics once and the
        // resumed flag set in onResume is cleared.
        subscribeInLifecycle(viewModel.service) {
            if (it != null) {
                GaTrackHelper.logHouseholdViewVender(this, it)
                viewModel.setPageResumed(false)
            }
        }

        subscribeInLifecycle(viewModel.errorChannel) {
            this.showErrorDialog(it)
        }

        // On confirmation the page relaunches itself for the same service id and finishes the
        // current instance.
        subscribeInLifecycle(viewModel.dataShouldRefreshChannel) {
            this.showSingleComfirmAlert(
                message = getString(R.string.cloud_detail_service_need_refresh_data),
                title = "",
                okButton = getString(R.string.alert),
                okFun = {
                    val intent = newIntent(this, viewModel.serviceId.value)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                },
            )
        }

        val finishActivity = {
            closeActivity()
        }
        // Subscriptions are set up before content and before the fetch, so early emissions from
        // the view model have collectors in place.
        setContent {
            Box(modifier = Modifier.fillMaxSize()) {
                HouseholdDetailScreenWithScaffold(finishActivity = finishActivity)
            }
        }
        viewModel.fetchServiceDetail()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the flag is true again after returning from another screen until
        // the next service emission clears it.
        viewModel.setPageResumed(true)
    }

    companion object {
        const val HOUSEHOLD_SERVICE_ID = "HOUSEHOLD_SERVICE_ID"

        /**
         * A null serviceId adds no extra at all rather than a null one; SINGLE_TOP lets a launch
         * aimed at a top-of-stack instance reuse it.
         */
        fun newIntent(context: Context, serviceId: String?): Intent {
            return Intent(context, HouseholdServiceDetailActivity::class.java).apply {
                serviceId?.let { putExtra(HOUSEHOLD_SERVICE_ID, it) }
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
