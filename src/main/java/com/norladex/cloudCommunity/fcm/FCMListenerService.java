/*
 * Receives Firebase push messages and device tokens. Each message is flattened to JSON and logged
 * to the log and to Crashlytics, then dispatched on its message field. Some types only post
 * EventBus events or set stored badge flags. Others, including any unknown type, also raise a
 * system notification whose tap opens MainActivity, and they increase a stored icon badge count. A
 * new token is registered with the backend and cached with the returned installation id on
 * success. loginUser, localCacheHelper2 and userService2 must already be injected, which the base
 * class does in onCreate.
 */
package com.norladex.cloudCommunity.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.model.bill.Bill;
import com.norladex.cloudCommunity.model.bill.BillCallback;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;
import com.norladex.communityPlus.R;

import analytics.GaTrackHelper;
import app.badge.AppBadgeManager;
import app.portal.badge.PortalBadgeCoordinator;
import events.BadgeUpdateEvent;
import events.CancelledEvent;
import events.NotificationStatusCheckEvent;
import events.PointsEarnedEvent;
import events.ReservationChangedEvent;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FCMListenerService extends InjectableMessagingService {
    private static final String TAG = "FCMListenerService";

    private final String CHANNEL_ID = "COMMUNITY_PLUS_CHANNEL";
    /**
     * A second channel id, deleted whenever setupNotificationChannel runs, so that only CHANNEL_ID
     * remains.
     */
    private final String OLD_CHANNEL_ID = "1";

    /**
     * Turns each incoming RemoteMessage into JSON and builds the tap intent for notifications.
     */
    private PushMessageHandler handlePushMessage = new PushMessageHandler();

    public PortalBadgeCoordinator badgeRepository;
    /**
     * Set by FcmServiceMembersInjector during onCreate, like the two fields below it; null before
     * then.
     */
    LoginUser loginUser;
    LocalCacheHelper localCacheHelper2;
    UserService2 userService2;

    /**
     * 取得 NotificationIcon
     *
     * @return reDrawable
     */
    private int getNotificationIcon() {
        return R.drawable.notification;
    }

    /**
     * Runs before every notification. It creates the high-importance channel with the given sound,
     * badge display on and lights off; a null manager skips all of it. On Android, creating a
     * channel that already exists does not change its sound or importance, so later edits here do
     * not reach installs that already have the channel.
     */
    private void setupNotificationChannel(final NotificationManager notificationManager,
                                          final Uri soundUri) {
        if (notificationManager != null) {
            final AudioAttributes soundAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            final NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.notification_channel),
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(soundUri, soundAttributes);
            notificationManager.createNotificationChannel(
                notificationChannel
            );
            notificationManager.deleteNotificationChannel(OLD_CHANNEL_ID);
        }
    }

    /**
     * 存 FCM token 與 Installation obj id 以便下次修改相對應的install obj
     *
     * @param regToken       FCM token
     * @param ok             whether the installation was saved
     * @param installationId Installation obj id
     * @param errorHandler   error handler of the request
     */
    private void storeFcmTokenAndInstallationId(
        final java.lang.String regToken,
        final boolean ok,
        final java.lang.String installationId,
        final com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler errorHandler
    ){
        Logger.log(
            TAG,
            "UserService.installtion: " + ok + " installationId:" + installationId
        );
        // Only a successful registration touches the cache; on failure the token and id stored
        // earlier stay as they are.
        if (ok) {
            localCacheHelper2.putString("PREF_FCM_TOKEN", regToken);
            localCacheHelper2.putString("PREF_INSTALLATION_ID", installationId);
        }
    }

    /**
     * Save this device token to Backend
     *
     * @param token myToken aka FCM id
     */
    private void uploadPushToken(String token) {
        Logger.log(TAG, "Token : " + token);
        // Stays empty if the package lookup fails, and the token is still uploaded.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The result comes back through the callback; it stores the token and installation id only
        // when the backend reports success.
        userService2.registerInstallation(
            token,
            versionName,
            (success, installationId, errorHandler) -> storeFcmTokenAndInstallationId(
                token,
                success,
                installationId,
                errorHandler
            )
        );
    }

    /**
     * @param badgeData SilentPushBadgeData
     * @apiNote Update the app icon badge
     */
    private void updateSilentPushBadge(SilentPushBadgeData badgeData) {
        // Sets, and never clears, the flag named by featureName. A null house id from
        // SilentPushBadgeData makes it a common flag at the root.
        AppIconBadgeHelper.setBadge(this, badgeData.getHouseId(), badgeData.getFeatureName());
    }

    /**
     * Builds and posts one system notification from the message's alert, with the default sound, a
     * big-text body and a tap intent that opens MainActivity.
     */
    private void showPushNotification(PushMessage pushMessage) {
        // build Notification
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.huafu);
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before anything is posted on it, so it is created again on every
        // call.
        setupNotificationChannel(notificationManager, defaultSound);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(pushMessage.getAlert().getTitle())
                .setContentText(pushMessage.getAlert().getBody())
                .setSound(defaultSound)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessage.getAlert().getBody()))
                .setLargeIcon(icon)
                .setColor(Color.DKGRAY)
                ;
        // 1 is NotificationCompat.PRIORITY_HIGH, which sets how prominent the notification is on
        // Android versions without channels.
        notificationBuilder.setPriority(1);

        // build intent
        Intent intent = handlePushMessage.buildLaunchIntent(this, pushMessage);
        // Using the notification id as the request code gives each notification its own
        // PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would replace the PushMessage
        // extra of an earlier notification that is still visible. Newer Android versions require
        // an explicit mutability flag, here FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, pushMessage.getNotificationIntId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);

        // Uses the same random id as the PendingIntent, so each push adds a separate notification
        // rather than replacing the last one.
        notificationManager.notify(pushMessage.getNotificationIntId(), notificationBuilder.build());
        icon.recycle();
    }

    /**
     * Requires a logged-in user; otherwise it logs and returns without posting events, badges or
     * notifications.
     */
    private void handlePushPayload(JSONObject payloadJson) {
        // Any exception is swallowed and ends handling of this message. Examples are a missing
        // alert, which makes getAlert() null in showPushNotification, or a missing toastMessage
        // for GET_POINTS.
        try {
            // if no login, do nothing.
            if (!loginUser.isUserLogined()) {
                Logger.log(TAG, "用戶沒登入 不發推播");
                return;
            }

            GaTrackHelper.setCategory(loginUser.getCurrentCommunityTitle());

            // Construction never throws: missing fields keep their defaults, and message defaults
            // to empty, so an unknown or missing type matches no case and reaches the notification
            // path.
            PushMessage pushMessage = new PushMessage(payloadJson);
            switch (pushMessage.getMessage()) {
                case "USE_CREDIT":
                    EventBus.getDefault().post(new ReservationChangedEvent());
                    break;
                case "CANCELLED_BY_RESIDENT":
                case "CANCELLED_BY_OFFICER":
                    EventBus.getDefault().post(new CancelledEvent());
                    break;
                case "PAYMENT_SUCCEDED":
                    // Needs navData to be a JSON object in the payload. toJsonObject nests it only
                    // when it parses; a plain string makes this throw into the outer catch, so
                    // nothing more happens for this message.
                    BillCallback callback = new BillCallback(new Bill(payloadJson.getJSONObject("navData")));
                    // Sticky post, so a subscriber that registers later still receives the most
                    // recent bill.
                    EventBus.getDefault().postSticky(callback);
                    break;
                case "GET_POINTS":
                    // Points reach the user through the event, not through a system notification.
                    pushMessage.setShowNotification(false);
                    EventBus.getDefault().post(new PointsEarnedEvent(pushMessage.getToastMessage().getBody()));
                    break;
                case "NotificationStatusCheck":
                    EventBus.getDefault().post(new NotificationStatusCheckEvent());
                    break;
                case "SILENT_NOTIFICATION":
                    //update badge if this is a silent notification
                    SilentPushBadgeData badgeData = new SilentPushBadgeData(payloadJson);
                    //update badge data
                    updateSilentPushBadge(badgeData);
                    //notify to update bottom navigation
                    EventBus.getDefault().post(new BadgeUpdateEvent());
                    // Silent pushes only update badges: no notification and no change to the icon
                    // count.
                    pushMessage.setShowNotification(false);
                    break;
            }

            // Reached with the default true for USE_CREDIT, both cancellations, PAYMENT_SUCCEDED,
            // NotificationStatusCheck and any unknown message.
            if (pushMessage.isShowNotification()) {
                //show a system notification
                showPushNotification(pushMessage);
                //update the app icon badge count
                incrementAppIconBadge();
            }
        } catch (Exception e) {
        }
    }

    private void incrementAppIconBadge() {
        // The persisted counter is read, incremented and saved before the launcher badge is set;
        // for example, a stored 3 becomes 4 and the badge shows 4.
        int count = localCacheHelper2.getInt("PREFERENCE_APP_ICON_BADGE") + 1;
        localCacheHelper2.setInt("PREFERENCE_APP_ICON_BADGE", count);
        AppBadgeManager.setCount(this, count);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every data value that parses as a JSON object is nested as one; all other values stay
        // strings.
        JSONObject payload = handlePushMessage.toJsonObject(remoteMessage);
        Logger.log(TAG, "PushMessage:" + payload.toString());
        // The full payload also goes into the Crashlytics log, so it appears with any later crash
        // report.
        FirebaseCrashlytics.getInstance().log(payload.toString());
        handlePushPayload(payload);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Registers each refreshed token with the backend.
        uploadPushToken(token);
    }
}
