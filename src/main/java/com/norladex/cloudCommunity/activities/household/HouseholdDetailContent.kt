/*
 * Renders the detail screen for one service observed from the view model's service flow. A
 * scrollable body (cover image, basic info, optional description and reminder) sits above a fixed
 * footer with an optional exclusive message and a call-to-action button, and only backgrounds
 * appear while the flow holds null. The class is itself a composable function of BoxScope, with
 * invoke forwarding to composeDetailContent, so it can be passed as pull-to-refresh content; the
 * BoxScope argument goes unused. Tapping the button logs an analytics event, refetches the service
 * and opens the fetched service's link in a web view.
 */
package com.norladex.cloudCommunity.activities.household

import analytics.GaTrackHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.norladex.cloudCommunity.activities.groupBuying.BottomButton
import com.norladex.cloudCommunity.composeTheme.getColorAttr

class HouseholdDetailContent(
    private val activity: HouseholdServiceDetailActivity,
    private val viewModel: HouseholdDetailViewModel
) : @Composable (BoxScope) -> Unit {
    @Composable
    fun composeDetailContent(pullToRefreshBox: BoxScope) {
        // collectAsState recomposes this content whenever the flow emits, so a refresh updates the
        // whole layout.
        val state = viewModel.service.collectAsState()
        val service = state.value

        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.getColorAttr().backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling column only the height left after the footer, so the
            // footer stays pinned at the bottom while the body scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.getColorAttr().backgroundColor)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 20.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (service != null) {
                    // The cover is cropped to a 2:1 box, and tapping it opens the image viewer at
                    // index 0 of a one-item list holding just the cover.
                    AsyncImage(
                        model = service.coverImage.url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(2f)
                            .clickable { activity.showImageViewer(context, 0, mutableListOf(service.coverImage)) }
                            .background(MaterialTheme.getColorAttr().imageBackgroundColor),
                    )
                    Spacer(Modifier.height(20.dp))
                    activity.ServiceBasicInfo(Modifier.padding(horizontal = 16.dp), service)

                    // The description and the reminder are each shown only when non-empty, and
                    // each is preceded by its own 32dp gap.
                    if (service.serviceContent.isNotEmpty()) {
                        Spacer(Modifier.height(32.dp))
                        activity.ServiceDescription(Modifier.padding(horizontal = 16.dp), service.serviceContent)
                    }

                    if (service.reminder.isNotEmpty()) {
                        Spacer(Modifier.height(32.dp))
                        activity.ReminderView(Modifier.padding(horizontal = 16.dp), service.reminder)
                    }
                }
            }
            // The footer needs its own null check because it sits outside the scrolling column.
            if (service != null) {
                if (service.exclusiveMessage.isNotEmpty()) {
                    // With a non-empty link the padding is 16/16/16/0, so the message sits
                    // directly above the button; with an empty link it gets 16dp on every side.
                    val exclusiveMessagePadding = if (service.link.isNotEmpty()) {
                        PaddingValues(16.dp, 16.dp, 16.dp, 0.dp)
                    } else {
                        PaddingValues(16.dp)
                    }
                    Text(service.exclusiveMessage, Modifier.fillMaxWidth()
                            .background(MaterialTheme.getColorAttr().backgroundColor)
                            .padding(exclusiveMessagePadding),
                        color = MaterialTheme.getColorAttr().textColor,
                        fontSize = ServiceColors.getFontSize(),
                        fontWeight = FontWeight.Bold,
                        lineHeight = ServiceTypography.getTextStyle())
                }

                BottomButton(service.buttonText, {
                    GaTrackHelper.logHouseholdVenderCta(context, service)
                    // The link comes from the service handed to this callback by the new fetch,
                    // not from the one on screen, so a changed link is used at tap time.
                    viewModel.fetchService {
                        activity.openWebView(it.link)
                    }
                })
            }
        }
    }

    @Composable
    override fun invoke(pullToRefreshBox: BoxScope) {
        composeDetailContent(pullToRefreshBox)
    }
}
