package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class ComposableSingletonsGroupBuyingProductDetailActivityKt2 {
    companion object {
        /**
         * The "Back" description is a literal rather than a resource, so it is never translated.
         */
        val INSTANCE: @Composable () -> Unit = {
            Icon(Icons.Filled.ArrowBack, "Back")
        }
    }
}
