package com.norladex.cloudCommunity.portal.ui;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.notification.NotificationData;

/**
 * Gives portal code activity launching, permission requests and notification state without
 * depending on a concrete activity class.
 */
public interface PortalActivityHost {
    Context getContext();
    void launchActivity(Intent intent);

    /**
     * requestCode is returned with the result, so the handler can tell this launch apart.
     */
    void startActivityForResultCompat(Intent intent, int requestCode);

    void showError(ServiceConstants.ErrorHandler errorHandler);

    /**
     * Notification get and set work as a pair.
     */
    NotificationData getNotificationData();

    void setNotificationData(NotificationData notificationData);

    boolean checkLoginOrPrompt();

    void requestPermissions(String[] permissions, int requestCode);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    LifecycleOwner getLifecycleOwner();
}
