/*
 * A composable title for the service detail screen that reads the service flow from the activity's
 * view model. It shows a generic title until a vendor name is known. The class is itself a
 * @Composable () -> Unit, with invoke forwarding to composeVendorTitle.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norladex.communityPlus.R

class VendorTitleContent(
    private val activity: HouseholdServiceDetailActivity
) : @Composable () -> Unit {
    @Composable
    fun composeVendorTitle() {
        val serviceState = activity.getViewModelFrom().service.collectAsState()
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            val service = serviceState.value
            // A null service and a null vendor name both become an empty string, so either case
            // selects the generic title; a non-empty name is passed into the format resource
            // instead.
            val venderName = service?.venderName.orEmpty()
            Text(if (venderName.isEmpty()) stringResource(R.string.household_service_detail_title) else stringResource(R.string.household_service_detail_title_with_vendor,
                        venderName),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold)
        }
    }

    @Composable
    override fun invoke() {
        composeVendorTitle()
    }
}
