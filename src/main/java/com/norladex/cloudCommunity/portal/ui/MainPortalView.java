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
    void loadPortalItems();

    void hideBadges();

    void showContent();

    void showErrorMessage(String message);

    void hideContent();

    void refreshBadges();

    void showEmptyView();

    void openNotification(NotificationData notification);

    void showCommunityName(String communityName);

    void openWebPage(String link);

    void updateUserInfo();

    void navigateToUrl(String url);

    void onRefreshComplete();

    void setRefreshing(boolean refreshing);

    void showNoNetwork();

    void restoreState(Bundle state);

    void showNotification(NotificationData notification);

    void navigateToLogin();

    void openPortalItem(AppIconSetting appIconSetting);

    void showNotificationDetail(NotificationData notification);

    /**
     * Context of the host screen, for work that needs one without holding the fragment.
     */
    Context getHostContext();

    void showMessage(String s);

    void showWarning(String up);

    void dismissDialog();

    void showLoginDialog();

    void onUnsupportedFeature();
}
