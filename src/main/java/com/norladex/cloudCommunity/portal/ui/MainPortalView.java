/*
 * Besides the openers, it gives routing a Context through getHostContext and a no-argument
 * fallback hook, onUnsupportedFeature.
 */
package com.norladex.cloudCommunity.portal.ui;

import android.content.Context;
import android.os.Bundle;

import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting;
import com.norladex.cloudCommunity.model.notification.NotificationData;

/**
 * What the portal's item routing calls: one method per portal feature, each opening that
 * feature's screen.
 */
public interface MainPortalView {
    void openWidgets();

    void openCtbTuition();

    void openPrivateMessage();

    void openGroupBuying(String productId);

    void openItemBorrowing();

    void openContactWindow();

    void openGasMeter();

    /**
     * Mail, payment list and event openers take the NotificationData as their only argument.
     */
    void openMail(NotificationData notification);

    void openCommitteeOnly(String title);

    void openRegisterOrJoinCommunity(String title);

    void openCameraSticker();

    void openResidentCommittee(String residentCommitteeServiceId);

    void openUserSetting();

    void openLocalStore(boolean isAuthLogin);

    void openCoopStorePostList();

    void openFacilityList(Bundle extras);

    void openPaymentList(NotificationData notification);

    void openVillagePost();

    /**
     * Takes the whole AppIconSetting rather than an id or title string like the other openers.
     */
    void openPortalItem(AppIconSetting appIconSetting);

    void openEvent(NotificationData notification);

    Context getHostContext();

    void openCommunityRepair(String defaultPage);

    void openHousehold(String householdServiceId);

    void openCommunityPost();

    void openVote();

    /**
     * Takes no arguments, so an implementation cannot tell which feature triggered it.
     */
    void onUnsupportedFeature();
}
