/*
 * Builds groupBuying/openProduct landing data from a product id and passes it to the portal host.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import org.json.JSONObject

internal class GroupBuyingPortalStarter(
    private val portalStarter: HomeScreenPortalHost,
) : Function1<String?, Unit> {
    fun onGroupBuyingPortalStarted(productId: String?) {
        // Null and blank ids both give null. For example, "  " is dropped by takeIf, while "p1"
        // becomes the payload {productId: p1}.
        this.portalStarter.setNotificationData(productId?.takeIf { it.isNotBlank() }?.let { productId2 ->
            NotificationData(
                NotificationDataEnums.Type.landing,
                NotificationDataEnums.Page.groupBuying,
                NotificationDataEnums.Action.openProduct,
                JSONObject().apply {
                    put("productId", productId2)
                }
            )
        })
    }

    override fun invoke(productId: String?) {
        onGroupBuyingPortalStarted(productId)
    }
}
