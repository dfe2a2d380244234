/*
 * Closed set of outcomes from resolvePortalAction; dispatchPortalAction shows Idle as the
 * feature-disabled dialog.
 */
package com.norladex.cloudCommunity.portal.ui

import com.norladex.cloudCommunity.portal.data.PortalItem

/**
 * 點擊 portal icon 後 ViewModel 解析出的下一步動作。
 */
sealed class PortalAction {
    data class Navigate(val portalItem: PortalItem) : PortalAction()

    data class RequireLogin(val requestCode: Int) : PortalAction()

    data class RequireAddress(val requestCode: Int) : PortalAction()

    object Idle : PortalAction()
}
