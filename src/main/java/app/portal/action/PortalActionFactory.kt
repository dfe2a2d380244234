/*
 * Chooses the analytics-reporting PortalAction for a portal item from its featureName2, plus the
 * icon name for web views; unmatched items yield null.
 */
package app.portal.action

import com.norladex.cloudCommunity.portal.data.PortalItem

class PortalActionFactory {
    fun createAction(portalItem: PortalItem): PortalAction? {
        // The first true branch wins; an openWebView item with any other icon name falls through
        // to null.
        return when {
            portalItem.featureName2 == "event" -> {
                HostEventAction()
            }

            portalItem.featureName2 == "committeeOnly" -> {
                CommitteeAreaAction()
            }

            portalItem.featureName2 == "lendItem" -> {
                LendItemAction()
            }

            // Only the web view entry for the home service feature is tracked
            portalItem.featureName2 == "openWebView" && portalItem.appIconSetting.name == "居家服務" -> {
                HomeServiceAction()
            }

            else -> null
        }
    }
}
