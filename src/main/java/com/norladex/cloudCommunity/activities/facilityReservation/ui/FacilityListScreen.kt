/*
 * Builds the facility reservation list screen in Jetpack Compose and turns the view model's
 * one-off events into Android side effects. FacilityListScreen reads state from
 * FacilityListViewModel.viewStateFlow and passes it down to stateless composables, with every
 * click wired back to a model method. The model answers clicks by emitting on uiEventFlow, and the
 * screen collects that flow to open activities, show a barcode dialog or show a toast, so the
 * composables below never start activities themselves. FacilityListContent stacks a three-button
 * bar, a title and one FacilityItemCard per facility inside a pull-to-refresh, scrollable column.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.ui

import android.content.Intent
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import coil.compose.AsyncImage

import com.norladex.cloudCommunity.activities.facilityReservation.FacilityBookingDetailActivity
import com.norladex.cloudCommunity.activities.facilityReservation.FacilityInformationActivity
import com.norladex.cloudCommunity.activities.facilityReservation.PointRecordActivity
import com.norladex.cloudCommunity.activities.facilityReservation.ReservationRecordActivity
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.composeTheme.component.HandleServiceError
import com.norladex.cloudCommunity.dialog.BarcodeDialog
import com.norladex.communityPlus.R

import kotlinx.coroutines.flow.collectLatest

/**
 * Public route string for this screen; any navigation code that refers to the facility list has to
 * use this exact value.
 */
const val PATH_FACILITY_LIST = "/facility"


@Composable
fun FacilityListScreen(
    navController: NavController,
    onBackClick: () -> Unit,
    model: FacilityListViewModel = hiltViewModel()
) {

    // Captured once per composition so the event handlers below can start activities, build
    // dialogs and read string resources.
    val context = LocalContext.current

    // Keyed on the model, so collection starts once and restarts only if a different model
    // instance is supplied. collectLatest would cancel a still-running handler when a newer event
    // arrives, but every branch here returns without suspending.
    LaunchedEffect(model) {
        model.uiEventFlow.collectLatest { event ->
            when (event) {
                is FacilityListViewModel.UiEvent.ShowBarcodeDialog -> {
                    // The dialog is created and shown right away with the event's code, so each
                    // ShowBarcodeDialog event opens a new dialog.
                    BarcodeDialog(
                        context,
                        context.getString(R.string.facility_bar_code_title),
                        event.code
                    ).show()
                }

                // Object events carry no data, so these intents are started without extras.
                FacilityListViewModel.UiEvent.NavigateToReservationRecord -> {
                    context.startActivity(Intent(context, ReservationRecordActivity::class.java))
                }

                FacilityListViewModel.UiEvent.NavigateToPointRecord -> {
                    context.startActivity(Intent(context, PointRecordActivity::class.java))
                }

                is FacilityListViewModel.UiEvent.NavigateToFacilityBookingDetail -> {
                    // The receiving activities read the facility from the "facility" extra, so
                    // this key must stay identical in both navigation branches.
                    val intent = Intent(context, FacilityBookingDetailActivity::class.java)
                    intent.putExtra("facility", event.facility)
                    context.startActivity(intent)
                }

                is FacilityListViewModel.UiEvent.NavigateToFacilityInformation -> {
                    val intent = Intent(context, FacilityInformationActivity::class.java)
                    intent.putExtra("facility", event.facility)
                    context.startActivity(intent)
                }

                is FacilityListViewModel.UiEvent.ShowToast -> {
                    // Blank messages, including whitespace-only ones, are dropped instead of
                    // showing an empty toast.
                    if (!event.message.isBlank()) {
                        Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    AppScreen(stringResource(R.string.community_tab_titles_reservation), onBackClick) {
        // Until the flow emits, the screen renders this initial state: no facilities, no refresh
        // indicator and no error, so only the button bar and the title appear.
        val viewState by model.viewStateFlow.collectAsState(
            FacilityListViewModel.ViewState(emptyList(), false, null)
        )
        // Method references bind to this model instance; clicks go to the model, and any
        // navigation they cause comes back through uiEventFlow above.
        FacilityListContent(
            viewState = viewState,
            onRefresh = model::fetchData,
            clearError = model::clearErrorState,
            onBarcodeClick = model::onBarcodeClick,
            onReservationRecordClick = model::onReservationRecordClick,
            onPointRecordClick = model::onPointRecordClick,
            onReserveClick = model::onReserveClick,
            onItemClick = model::onItemClick
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FacilityListContent(
    viewState: FacilityListViewModel.ViewState,
    onRefresh: () -> Unit,
    clearError: () -> Unit,
    onBarcodeClick: () -> Unit = {},
    onReservationRecordClick: () -> Unit = {},
    onPointRecordClick: () -> Unit = {},
    onReserveClick: (FacilityUiItem) -> Unit = {},
    onItemClick: (FacilityUiItem) -> Unit = {}
) {
    // Called before the list on every recomposition with the current error; clearError is the
    // model's clearErrorState, so the error can be reset in the model's state.
    HandleServiceError(error = viewState.error, clearError = clearError)
    // Both states are remembered so the pull offset and scroll position survive recomposition when
    // new view state arrives.
    val refreshState = rememberPullToRefreshState()
    val scrollState = rememberScrollState()
    // The indicator follows viewState.isRefreshing, so it stays visible until the model sets that
    // flag back to false after onRefresh (the model's fetchData).
    PullToRefreshBox(
        isRefreshing = viewState.isRefreshing,
        onRefresh = onRefresh,
        state = refreshState
    ) {
        // A scrollable Column composes every card at once rather than lazily; the vertical scroll
        // is also what the pull-to-refresh gesture hooks into.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.outline)
                .verticalScroll(scrollState)
        ) {
            HorizontalButtonBar(
                onFirstClick = onBarcodeClick,
                onSecondClick = onReservationRecordClick,
                onThirdClick = onPointRecordClick
            )
            Text(
                text = stringResource(R.string.facility_list),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(
                    start = 15.dp,
                    top = 15.dp,
                    end = 20.dp,
                    bottom = 15.dp
                )
            )
            // Each card's lambdas capture its own item, so the callbacks receive the exact
            // FacilityUiItem that was tapped.
            viewState.facilities.forEach { item: FacilityUiItem ->
                FacilityItemCard(
                    facility = item,
                    onReserveClick = { onReserveClick(item) },
                    onItemClick = { onItemClick(item) })
            }
        }
    }
}

/**
 * All callbacks have defaults, which lets the preview render the bar without a model.
 */
@Composable
@Preview
fun HorizontalButtonBar(
    modifier: Modifier = Modifier,
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    onThirdClick: () -> Unit = {}
) {
    // Every item has weight 1f, so the three buttons split the row into equal thirds; because the
    // weights fill the width, Start arrangement has no visible effect.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        HorizontalButtonItem(
            iconRes = R.drawable.icon_facility_barcode,
            text = stringResource(R.string.barcode),
            onClick = onFirstClick,
            modifier = Modifier.weight(1f)
        )
        HorizontalButtonItem(
            iconRes = R.drawable.icon_facility_reservation,
            text = stringResource(R.string.reservation_record),
            onClick = onSecondClick,
            modifier = Modifier.weight(1f)
        )
        HorizontalButtonItem(
            iconRes = R.drawable.icon_facility_point,
            text = stringResource(R.string.point_record),
            onClick = onThirdClick,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun HorizontalButtonItem(
    @DrawableRes iconRes: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable is applied before background and padding, so the whole 100dp cell, padding
    // included, responds to taps.
    Column(
        modifier = modifier
            .height(100.dp)
            .clickable(
                onClick = onClick
            )
            .background(MaterialTheme.colorScheme.surface)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label text doubles as the icon's content description.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = text,
            modifier = Modifier.size(30.dp)
        )
        Spacer(modifier = Modifier.height(10.dp)) // Image 與下方元素之間的垂直間距
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun FacilityItemCard(
    facility: FacilityUiItem,
    onReserveClick: () -> Unit,
    onItemClick: () -> Unit
) {
    // Shared by the image box size and the text column's end padding, so changing it keeps text
    // clear of the image.
    val imageSize = 100.dp
    // Tapping anywhere on the card calls onItemClick; the reserve button, when shown, handles its
    // own taps and calls onReserveClick instead.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
            .clickable(
                onClick = onItemClick
            )
            .background(MaterialTheme.colorScheme.outline)
    ) {
        // Background panel that stops short of the image on the right
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(end = 35.dp)
                .background(MaterialTheme.colorScheme.surface)
        )
        // End padding is imageSize + 20dp, 120dp at the current size, so text wraps 20dp before
        // the image's left edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = imageSize + 20.dp, bottom = 20.dp)
        ) {
            Text(
                text = facility.name,
                style = MaterialTheme.typography.headlineMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = facility.description,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Only RESERVABLE_NOW yields a clickable element; the other two statuses show a plain
            // icon-and-text row, leaving card taps to onItemClick.
            when (facility.bookingStatus) {
                FacilityBookingStatus.UNAVAILABLE -> {
                    FacilityStatusRow(
                        iconRes = R.drawable.icon_facility_unavailable,
                        text = stringResource(R.string.cannot_use_facility),
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }

                FacilityBookingStatus.RESERVABLE_NOW -> {
                    FacilityReservationButton(onClick = onReserveClick)
                }

                FacilityBookingStatus.REGISTRATION_ONLY -> {
                    FacilityStatusRow(
                        iconRes = R.drawable.icon_facility_reservation_enough,
                        text = stringResource(R.string.registration_reservation),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
        // The 20dp top padding matches the text column's top padding, so the image and the name
        // start at the same height. With the 35dp panel gap, 65dp of the 100dp image overlaps the
        // white panel and 35dp hangs over the outline background.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 20.dp)
        ) {
            // Border and background share the inversePrimary color and the extraSmall shape, so
            // while the image loads or if it is transparent the box shows a solid tile.
            Box(
                modifier = Modifier
                    .size(imageSize)
                    .border(
                        BorderStroke(1.dp, MaterialTheme.colorScheme.inversePrimary),
                        MaterialTheme.shapes.extraSmall
                    )
                    .background(MaterialTheme.colorScheme.inversePrimary, MaterialTheme.shapes.extraSmall),
                contentAlignment = Alignment.Center
            ) {
                // The 1dp inner padding matches the 1dp border stroke, so the image never covers
                // the border.
                AsyncImage(
                    // Blank URLs fall back to the default picture
                    model = facility.coverImage.url.ifBlank { null } ?: R.drawable.img_public_default,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(1.dp)
                )
            }
        }
    }
}

/**
 * Renders the reserve action for reservable facilities as a primary-colored button with a small
 * icon and the registration_reservation label, passing taps straight to onClick.
 */
@Composable
private fun FacilityReservationButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        ), contentPadding = PaddingValues(
            horizontal = 15.dp,
            vertical = 10.dp
        ), shape = MaterialTheme.shapes.extraSmall
    ) {
        Image(
            painter = painterResource(id = R.drawable.book_2),
            contentDescription = stringResource(R.string.registration_reservation),
            modifier = Modifier.size(15.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(text = stringResource(R.string.registration_reservation))
    }
}

/**
 * Shows a non-clickable status line: an icon with no content description, since the text beside it
 * carries the meaning, followed by the text in the given color.
 */
@Composable
private fun FacilityStatusRow(
    @DrawableRes iconRes: Int,
    text: String,
    color: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(text = text, color = color, style = MaterialTheme.typography.bodyLarge)
    }
}
