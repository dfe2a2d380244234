/*
 * Gives the product detail screen the same two composable lambdas: a centered bold title and a
 * back-arrow icon.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import com.norladex.communityPlus.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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

/**
 * As an object it has one shared instance, so each lambda is created once and reused by every
 * caller.
 */
object ComposableSingletonsGroupBuyingProductDetailActivityKt {

    // Text centered in a box that fills the available space.
    var title: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Reads the same group_buying_title resource as the list screen, so the detail screen
            // shows that title too.
            Text(text = stringResource(R.string.group_buying_title), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * Reassigning this var changes the icon for every later reader of the object.
     */
    var backIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "Back")
    }
}
