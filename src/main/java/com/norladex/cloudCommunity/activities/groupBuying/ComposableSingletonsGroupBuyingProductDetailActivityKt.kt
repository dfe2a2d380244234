package com.norladex.cloudCommunity.activities.groupBuying

import androidx.compose.runtime.Composable

/**
 * Both fields are var, so any reader sees whatever was assigned last.
 */
object ComposableSingletonsGroupBuyingProductDetailActivityKt {

    var lambda1: @Composable () -> Unit = ComposableSingletonsGroupBuyingProductDetailActivityKt1.INSTANCE

    var lambda2: @Composable () -> Unit = ComposableSingletonsGroupBuyingProductDetailActivityKt2.INSTANCE
}
