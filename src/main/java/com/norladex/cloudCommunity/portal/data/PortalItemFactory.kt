/*
 * Maps one AppIconSetting to the PortalItem subclass that represents it, wrapping the same setting
 * it was given. Settings of type thirdParty become WebViewPortalItem whatever their feature name.
 * Every other setting is matched on its featureName by exact, case-sensitive string comparison. A
 * name not listed falls back to UnknownServicePortalItem, so an unrecognised feature still yields
 * an item rather than null.
 */
package com.norladex.cloudCommunity.portal.data

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting

object PortalItemFactory {
    fun create(appIconSetting: AppIconSetting): PortalItem {
        // This check runs first, so a thirdParty setting whose featureName matches a case below
        // still opens as a web view.
        if (appIconSetting.type == AppIconSetting.Type.thirdParty) {
            return WebViewPortalItem(appIconSetting)
        }

        // Example: "lendItem" yields BorrowingItem, while "LendItem" differs only in case and
        // yields UnknownServicePortalItem.
        return when (appIconSetting.featureName) {
            "privateMessage" -> MessagePortalItem(appIconSetting)
            "contactWindow" -> ContactPortalItem(appIconSetting)
            "lifeTool" -> LifeToolItem(appIconSetting)
            "localStore" -> StorePortalItem(appIconSetting)
            "ctbc-tuitionFee-payment" -> TuitionFeeItem(appIconSetting)
            "lcb-camera" -> CameraItem(appIconSetting)
            "facilityReservation" -> FacilityPortalItem(appIconSetting)
            "committeeOnly" -> CommitteeItem(appIconSetting)
            "groupBuying" -> GroupBuyingPortalItem(appIconSetting)
            "lendItem" -> BorrowingItem(appIconSetting)
            "mail" -> MailPortalItem(appIconSetting)
            "appSetting" -> SettingPortalItem(appIconSetting)
            "event" -> EventItem(appIconSetting)
            "faultRepair" -> RepairPortalItem(appIconSetting)
            "household" -> HouseholdServicePortalItem(appIconSetting)
            "vote" -> VotePortalItem(appIconSetting)
            "gasMeter" -> GasPortalItem(appIconSetting)
            "life-circles" -> LivingSpherePortalItem(appIconSetting)
            "village-post" -> VillagePostItem(appIconSetting)
            "paymentNotice" -> MaintenanceFeePortalItem(appIconSetting)
            "post" -> AnnouncementPortalItem(appIconSetting)
            "communityService" -> OpenCommunityServicePortalItem(appIconSetting)

            else -> UnknownServicePortalItem(appIconSetting)
        }
    }
}
