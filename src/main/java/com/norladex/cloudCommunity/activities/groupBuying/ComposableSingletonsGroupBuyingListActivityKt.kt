package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.runtime.Composable

/**
 * Both fields are var, so any reader sees whatever was assigned last.
 */
object ComposableSingletonsGroupBuyingListActivityKt {

    var lambda1: @Composable () -> Unit = ComposableSingletonsGroupBuyingListActivityKt1.INSTANCE

    var lambda2: @Composable () -> Unit = ComposableSingletonsGroupBuyingListActivityKt2.INSTANCE
}
