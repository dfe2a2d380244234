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
        // Matches featureName exactly. A null or unknown name falls to onUnsupportedFeature.
        when (appPortalTabSupport) {
            "mail" -> { // 信件
                delegate.openNotification(data)
            }
            "appSetting" -> {
                delegate.onRefreshComplete()
            }
            "paymentNotice" -> {
                delegate.showNotification(data)
            }
            "facilityReservation" -> {
                val bundle = Bundle()
                // The notification is forwarded only for the facilityBookingStatus and credit
                // pages; otherwise the bundle stays empty.
                if (data?.page == NotificationDataEnums.Page.facilityBookingStatus ||
                    data?.page == NotificationDataEnums.Page.credit
                ) {
                    bundle.putParcelable("NOTIFICATION_DATA", data)
                }
                // The pending notification is cleared even when it was not forwarded.
                clearNotificationData.invoke()
                delegate.restoreState(bundle)
            }
            "post" -> {
                delegate.dismissDialog()
            }
            "faultRepair" -> { // 報修
                // "record" is used only when the notification page is faultRepair; otherwise
                // "application".
                var view = "application"
                if (data?.page == NotificationDataEnums.Page.faultRepair) {
                    view = "record"
                }
                clearNotificationData.invoke()
                delegate.showMessage(view)
            }
            "event" -> { // 活動
                // Here the notification is cleared after the delegate call, unlike the other
                // branches.
                delegate.showNotificationDetail(data)
                clearNotificationData.invoke()
            }
            "vote" -> { // 投票
                delegate.showLoginDialog()
            }
            "residentCommittee" -> { // 居委會
                // The field is read before clearNotificationData runs, as in the household and
                // groupBuying branches.
                val url = data?.residentCommitteeServiceId
                clearNotificationData.invoke()
                delegate.navigateToUrl(url)
            }
            "village-post" -> {
                delegate.navigateToLogin()
            }
            "life-circles" -> { // 生活圈
                delegate.showNoNetwork()
            }
            "gasMeter" -> {
                delegate.showEmptyView()
            }
            "communityService" -> {
                // Requires a non-null display name from getDisplayName.
                delegate.openWebPage(appPortalTabName!!)
            }
            "openWebView" -> {
                delegate.openPortalItem(portalItem.appIconSetting)
            }
            "household" -> { // 住戶
                val url = data?.householdServiceId
                clearNotificationData.invoke()
                delegate.showWarning(url)
            }
            "committeeOnly" -> {
                delegate.showCommunityName(appPortalTabName!!)
            }
            "localStore" -> { // 在地商店
                delegate.setRefreshing(portalItem.appIconSetting.isAuthLogin)
            }
            "groupBuying" -> { // 社區團購
                val productId = data?.productId
                clearNotificationData.invoke()
                delegate.showErrorMessage(productId)
            }
            "contactWindow" -> { // 聯絡窗口
                delegate.refreshBadges()
            }
            "privateMessage" -> { // 私訊
                delegate.showContent()
            }
            "lendItem" -> { // 物品借用
                delegate.hideContent()
            }
            "ctbc-tuitionFee-payment" -> { // 學費繳費
                delegate.hideBadges()
            }
            "lcb-camera" -> { // 監視器
                delegate.updateUserInfo()
            }
            "lifeTool" -> { // 生活小工具
                delegate.loadPortalItems()
            }
            else -> {
                delegate.onUnsupportedFeature()
            }
        }
    }
}
