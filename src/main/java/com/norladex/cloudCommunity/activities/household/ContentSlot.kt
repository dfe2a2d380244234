/*
 * Fills a content slot that receives PaddingValues with the activity's HouseholdDetailScreen,
 * passing those insets on.
 */
package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norladex.cloudCommunity.composeTheme.getColorAttr

internal class ContentSlot(
    private val activity: HouseholdServiceDetailActivity
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(
        paddingValues: PaddingValues,
    ) {
        // The background is applied before the padding, so the theme background covers the full
        // size, inset area included. The screen itself is drawn inside the padding.
        activity.HouseholdDetailScreen(
            Modifier.fillMaxSize().background(
                MaterialTheme.getColorAttr().backgroundColor
            ).padding(
                paddingValues,
            ),
        )
    }
}
