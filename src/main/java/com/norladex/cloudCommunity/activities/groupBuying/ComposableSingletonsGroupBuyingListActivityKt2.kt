package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class ComposableSingletonsGroupBuyingListActivityKt2 {
    companion object {
        /**
         * The "Back" description is a literal, so it reads the same in every locale.
         */
        val INSTANCE: @Composable () -> Unit = {
            Icon(Icons.Filled.ArrowBack, "Back")
        }
    }
}
