/*
 * Holds a design-time preview of the facility list and a shared button label. The preview builds
 * three FacilityUiItem entries, one for each FacilityBookingStatus value. It wraps them in a
 * FacilityListViewModel.ViewState with no error and no refresh in progress. It then renders
 * FacilityListContent with no-op callbacks, so nothing in the preview reacts to clicks or refresh.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.communityPlus.R

internal object FacilityListComposables {

  @Preview(showBackground = true)
  @Composable
  fun facilityListContentPreview() {
    // Only the first item has an image URL; the other two use Image() with no arguments, so both
    // cover cases show in one preview.
    val items = listOf(
        FacilityUiItem(
            objectId = "1",
            name = "游泳池",
            description = "每日開放，請遵守入場規範。",
            coverImage = Image(
                url = "https://picsum.photos/200/200?1"
            ),
            bookingStatus = FacilityBookingStatus.RESERVABLE_NOW,
        ),
        FacilityUiItem(
            objectId = "2",
            name = "閱覽室",
            description = "僅開放現場登記。",
            coverImage = Image(),
            bookingStatus = FacilityBookingStatus.REGISTRATION_ONLY,
        ),
        FacilityUiItem(
            objectId = "3",
            name = "健身房",
            description = "設備維護中，暫停使用。",
            coverImage = Image(),
            bookingStatus = FacilityBookingStatus.UNAVAILABLE,
        ),
    )
    val viewState = FacilityListViewModel.ViewState(
        facilities = items,
        isRefreshing = false,
        error = null,
    )
    FacilityListContent(
        viewState = viewState,
        onRefresh = {}, clearError = {}, onReserveClick = {},
        onItemClick = {},
    )
  }

  /**
   * Row content for a reservation button: the localized label in medium-weight labelLarge,
   * coloured onPrimary for a primary-coloured container.
   */
  val buttonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.reservation_button_text),
        style = MaterialTheme.typography.labelLarge.withWeight(WeightRole.Medium),
        color = MaterialTheme.colorScheme.onPrimary,
    )
  }
}
