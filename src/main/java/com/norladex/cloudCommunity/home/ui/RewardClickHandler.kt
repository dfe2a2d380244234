/*
 * Handles a reward click by passing the order id to the update callback and then starting the
 * reward brand intent from MainComposeActivity. There is no portal branch, so the activity always
 * opens, even for a null id.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import com.norladex.cloudCommunity.main.MainComposeActivity

internal class RewardClickHandler(
    private val updateRewardNotificationData: (String?) -> Unit,
    private val context: Context,
) : Function1<String?, Unit> {
    fun onRewardClicked(orderId: String?) {
        this.updateRewardNotificationData.invoke(orderId)
        context.startActivity(
            MainComposeActivity.createRewardBrandIntent(
                context,
                orderId
            )
        )
    }

    override fun invoke(orderId: String?) {
        onRewardClicked(orderId)
    }
}
