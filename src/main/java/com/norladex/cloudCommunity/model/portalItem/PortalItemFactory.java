/*
 * Turns an AppIconSetting into the PortalItem subclass that matches its feature name, so callers
 * receive the right icon and title without naming concrete types.
 */
package com.norladex.cloudCommunity.model.portalItem;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;

public class PortalItemFactory {
    public static PortalItem createPortalItem(AppIconSetting appIconSetting){
        String featureName = appIconSetting.getFeatureName();
        // A switch on a String compares with equals, so matching is exact and case-sensitive. A
        // null feature name throws a NullPointerException here.
        switch (featureName){
            case "ctbc-tuitionFee-payment":
                return new CTBTuition(appIconSetting);
            case "vote":
                return new Vote(appIconSetting);
            case "life-circles":
                return new LifeCircle(appIconSetting);
            case "paymentNotice":
                return new PaymentNotice(appIconSetting);
            // Keys and class names need not match: facilityReservation gives Facility, and
            // faultRepair below gives CommunityRepair. When adding a feature, the key must equal
            // the exact string the setting carries.
            case "facilityReservation":
                return new Facility(appIconSetting);
            case "lendItem":
                return new LendItem(appIconSetting);
            case "localStore":
                return new LocalStore(appIconSetting);
            case "mail":
                return new Mail(appIconSetting);
            case "gasMeter":
                return new GasMeter(appIconSetting);
            case "lifeTool":
                return new LifeWidget(appIconSetting);
            case "lcb-camera" :
                return new LCBCamera(appIconSetting);
            case "village-post" :
                return new VillagePost(appIconSetting);
            case "committeeOnly":
                return new CommitteeOnly(appIconSetting);
            case "committee":
                return new Committee(appIconSetting);
            case "groupBuying":
                return new GroupBuying(appIconSetting);
            case "faultRepair":
                return new CommunityRepair(appIconSetting);
            case "communityService":
                return new CommunityService(appIconSetting);
            case "contactWindow":
                return new ContactWindow(appIconSetting);
            case "household":
                return new Household(appIconSetting);
            case "appSetting":
                return new AppSetting(appIconSetting);
            case "event":
                return new Event(appIconSetting);
            case "post":
                return new Post(appIconSetting);
            case "privateMessage":
                return new PrivateMessage(appIconSetting);
            // Any feature name not listed, such as a new key, falls back to UnknownService with
            // its generic service icon and title instead of failing. createPortalItem never
            // returns ThirdPartyPortalItem.
            default:
                return new UnknownService(appIconSetting);

        }
    }
}
