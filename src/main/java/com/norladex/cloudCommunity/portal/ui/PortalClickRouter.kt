/*
 * Maps a portal item's feature name to one MainPortalView screen call, passing along the pending
 * NotificationData where that screen uses it. The when matches exact strings, and a null or
 * unknown name falls through to onUnsupportedFeature. Branches that need a value from the
 * notification read it into a local before calling clearNotificationData. The event branch clears
 * only after opening, and mail and paymentNotice pass the data without clearing it. The display
 * name is resolved from the host context up front, though only the communityService and
 * committeeOnly branches use it.
 */
package com.norladex.cloudCommunity.portal.ui

import android.os.Bundle
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.portal.data.PortalItem

object PortalClickRouter {
    fun routePortalItem(
        portalItem: PortalItem,
        data: NotificationData?,
        clearNotificationData: () -> Unit,
        delegate: MainPortalView,
    ) {
        val appPortalTabSupport = portalItem.featureName2
        val appPortalTabName = portalItem.getDisplayName(delegate.getHostContext())
        when (appPortalTabSupport) {
            "mail" -> { // 信件
                delegate.openMail(data)
            }
            "appSetting" -> {
                delegate.openUserSetting()
            }
            "paymentNotice" -> {
                delegate.openPaymentList(data)
            }
            "facilityReservation" -> {
                // The bundle carries the notification only when it targets the facility booking
                // status or credit page; otherwise an empty bundle is passed.
                val bundle = Bundle()
                if (data?.page == NotificationDataEnums.Page.facilityBookingStatus ||
                    data?.page == NotificationDataEnums.Page.credit
                ) {
                    bundle.putParcelable("NOTIFICATION_DATA", data)
                }
                // The data is already in the bundle, so clearing here does not affect what the
                // facility list receives.
                clearNotificationData.invoke()
                delegate.openFacilityList(bundle)
            }
            "post" -> {
                delegate.openCommunityPost()
            }
            "faultRepair" -> { // 報修
                // Repair opens on "application" by default, and on "record" when the notification
                // targets the fault-repair page.
                var defaultPage = "application"
                if (data?.page == NotificationDataEnums.Page.faultRepair) {
                    defaultPage = "record"
                }
                clearNotificationData.invoke()
                delegate.openCommunityRepair(defaultPage)
            }
            "event" -> { // 活動
                // The data is passed before clearing, the reverse of the other clearing branches.
                delegate.openEvent(data)
                clearNotificationData.invoke()
            }
            "vote" -> { // 投票
                delegate.openVote()
            }
            "residentCommittee" -> { // 居委會
                // The service id is read before the notification is cleared.
                val residentCommitteeServiceId = data?.residentCommitteeServiceId
                clearNotificationData.invoke()
                delegate.openResidentCommittee(residentCommitteeServiceId)
            }
            "village-post" -> {
                delegate.openVillagePost()
            }
            "life-circles" -> { // 生活圈
                delegate.openCoopStorePostList()
            }
            "gasMeter" -> {
                delegate.openGasMeter()
            }
            "communityService" -> {
                // Passes the display name resolved above, forced non-null.
                delegate.openRegisterOrJoinCommunity(appPortalTabName!!)
            }
            "openWebView" -> {
                // Opens the item's own AppIconSetting rather than a fixed screen.
                delegate.openPortalItem(portalItem.appIconSetting)
            }
            "household" -> { // 住戶
                val householdServiceId = data?.householdServiceId
                clearNotificationData.invoke()
                delegate.openHousehold(householdServiceId)
            }
            "committeeOnly" -> {
                delegate.openCommitteeOnly(appPortalTabName!!)
            }
            "localStore" -> { // 在地商店
                // The local store screen receives the item's isAuthLogin flag.
                delegate.openLocalStore(portalItem.appIconSetting.isAuthLogin)
            }
            "groupBuying" -> { // 社區團購
                // The product id is read before the notification is cleared.
                val productId = data?.productId
                clearNotificationData.invoke()
                delegate.openGroupBuying(productId)
            }
            "contactWindow" -> { // 聯絡窗口
                delegate.openContactWindow()
            }
            "privateMessage" -> { // 私訊
                delegate.openPrivateMessage()
            }
            "lendItem" -> { // 物品借用
                delegate.openItemBorrowing()
            }
            "ctbc-tuitionFee-payment" -> { // 學費繳費
                delegate.openCtbTuition()
            }
            "lcb-camera" -> { // 監視器
                delegate.openCameraSticker()
            }
            "lifeTool" -> { // 生活小工具
                delegate.openWidgets()
            }
            else -> {
                // Reached for any feature name not listed above, including null.
                delegate.onUnsupportedFeature()
            }
        }
    }
}
