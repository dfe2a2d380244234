/*
 * Shared composable lambdas for the top bars of the household list and detail screens: a centered
 * page title and back-arrow icons. Each lambda is a val inside an object, so it is built once and
 * the same instance is handed to every screen that uses it.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norladex.communityPlus.R

object ComposableSingletons {

    object HouseholdListActivityKt {
        // Title of the household list page
        val title: @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center, propagateMinConstraints = false) {
                // The Box fills the full width and centers its content, so the title sits in the
                // middle of the bar whatever the other bar slots hold.
                Text(
                    stringResource(R.string.household_service),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        /**
         * "Back" is the content description that accessibility services read for the arrow.
         */
        val backIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.ArrowBack, "Back")
        }
    }

    object HouseholdServiceDetailActivityKt {
        /**
         * This is the same arrow as the list page's backIcon, kept as its own instance for the
         * detail screen.
         */
        val backIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.ArrowBack, "Back")
        }
    }
}
