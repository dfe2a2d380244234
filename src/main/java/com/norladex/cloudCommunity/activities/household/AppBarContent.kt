/*
 * Composes the screen's top bar: a Material 3 TopAppBar of fixed height with a one-dp divider
 * under it. VendorTitleContent draws the title from the activity, and BackButtonContent draws the
 * navigation icon and receives finishActivity. Every color comes from the theme's color
 * attributes, so the bar follows the theme's background, content and divider colors.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.composeTheme.getColorAttr

internal class AppBarContent(
    private val activity: HouseholdServiceDetailActivity,
    private val finishActivity: () -> Unit
) : @Composable () -> Unit {

    /**
     * The opt-in lets this function call Material 3 APIs marked experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // Column that holds the app bar and the divider below it
        Column {
            // Everything composed in the column becomes a child, so the divider always sits
            // below the bar.
            val appBarModifier = Modifier.height(
                dimensionResource(R.dimen.top_app_bar_height)
            )
            val containerColor = MaterialTheme.getColorAttr().backgroundColor
            val titleContentColor = MaterialTheme.getColorAttr().contentColor
            // Navigation and action icons reuse the title's content color, so icons and text
            // always match against the container.
            val appBarColors = TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
                navigationIconContentColor = MaterialTheme.getColorAttr().contentColor,
                titleContentColor = titleContentColor,
                actionIconContentColor = MaterialTheme.getColorAttr().contentColor,
            )
            // The height comes from the dimension resource through the modifier, not from
            // TopAppBar's own default.
            TopAppBar(
                title = VendorTitleContent(activity),
                modifier = appBarModifier,
                navigationIcon = BackButtonContent(finishActivity),
                colors = appBarColors,
            )
            // The divider takes the theme's divider color, not the content color.
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.getColorAttr().dividerColor,
            )
        }
    }
}
