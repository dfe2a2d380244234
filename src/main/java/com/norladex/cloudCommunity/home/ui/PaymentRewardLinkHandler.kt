/*
 * Serves as a String? callback. invoke only forwards to handlePaymentRewardId, which builds a
 * landing-type NotificationData for the payment reward page and hands the result to portalStarter.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums

import org.json.JSONObject

/**
 * 將 link 參數轉為 NotificationData 並呼叫 portalStarter.setNotificationData(data)；
 * 若 link 為 null 或空白則傳 null。
 */
internal class PaymentRewardLinkHandler(
    private val portalStarter: HomeScreenPortalHost,
) : (String?) -> Unit {

    override fun invoke(args0: String?) {
        handlePaymentRewardId(args0)
    }

    private fun handlePaymentRewardId(id: String?) {
        // Example: "abc" gives data whose JSON holds paymentRewardServiceId = "abc", while null or
        // an all-whitespace string gives null.
        val data = id?.takeIf { it.isNotBlank() }?.let { link ->
            NotificationData(
                NotificationDataEnums.Type.landing,
                NotificationDataEnums.Page.paymentReward,
                NotificationDataEnums.Action.openPaymentRewardService,
                JSONObject().apply {
                    // The link is stored exactly as given, with no trimming, because isNotBlank
                    // only checks it.
                    put("paymentRewardServiceId", link)
                },
            )
        }
        // setNotificationData runs on every invocation, and it also runs with null when the link
        // is null or blank.
        portalStarter.setNotificationData(data)
    }
}
