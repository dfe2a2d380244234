/*
 * Holds the event names, JSON keys and parameter keys for analytics posts. It also builds the two
 * endpoint URLs, analysisExplorations for events and userAccessLogs for access logs, by appending
 * each path to the shared base URL.
 */
package com.norladex.cloudCommunity.model.analysisExplorations;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class AnalysisExplorationsConstants extends ModelConstants {
    /**
     * Whatever the constant's name suggests, its value is the analysisExplorations path that the
     * event posts go to.
     */
    private static final String CLOUD_CODE_COMMUNITY_POST_USER_LOCATION_AND_STORE_ID = "analysisExplorations";
    private static final String CLOUD_CODE_USER_ACCESS_LOGS = "userAccessLogs";

    /**
     * These are the keys of an event post body: event names the event, and data holds its details,
     * such as the app icon id or the push message source.
     */
    public static final String JSON_KEY_EVENT = "event";
    public static final String JSON_KEY_STORE_ID = "store_id";
    public static final String JSON_KEY_LOCATION = "loc";
    public static final String JSON_KEY_DATA = "data";
    public static final String JSON_KEY_COOPERATIVE_STORE_ID = "cooperativeStoreId";
    public static final String JSON_KEY_SOURCE = "source";
    /**
     * Values for the source key of a clicked push message, telling the notification list apart
     * from a push.
     */
    public static final String CLICK_PUSH_MESSAGE_SOURCE_NOTIFICATION = "notificationList";
    public static final String CLICK_PUSH_MESSAGE_SOURCE_PUSH_MESSAGE = "push";
    public static final String LAUNCH = "launch";
    public static final String BACKGROUND_ACTIVE = "backgroundActive";
    public static final String FIRST_LAUNCH = "firstLaunch";
    public static final String QRCODE_ACTIVE = "QrCodeActive";
    public static final String EVENT_CLICK_PUSH_MESSAGE = "clickPushMessage";
    public static final String EVENT_APP_ICON_SETTING_ID = "clickAppIcon";
    public static final String PARAM_APP_ICON_KEY = "appIconSettingId";

    //for post deeplink utm to userAccessLogs
    public static final String PARAM_KEY_APP_ID = "appId";
    /**
     * These are the access-log body keys. The deep-link post in the service fills appId, os,
     * userId, action and utm, and source through term name the standard UTM fields.
     */
    public static final String PARAM_KEY_UUID = "uuid";
    public static final String PARAM_KEY_USER_ID = "userId";
    public static final String PARAM_KEY_SOURCE = "source";
    public static final String PARAM_KEY_MEDIUM = "medium";
    public static final String PARAM_KEY_CAMPAIGN = "campaign";
    public static final String PARAM_KEY_CONTENT = "content";
    public static final String PARAM_KEY_TERM = "term";
    public static final String PARAM_KEY_OS = "os";
    public static final String PARAM_KEY_ACTION = "action";
    public static final String PARAM_KEY_UTM = "utm";
    public static final String PARAM_KEY_NOTIFICATION_ID = "notificationId";
    public static final String PARAM_KEY_PUSH_GROUP_ID = "pushGroupId";

    public static String getAnalysisExplorationsUrl() {
        return new StringBuffer(ServiceConstants.getBaseUrl())
                .append(CLOUD_CODE_COMMUNITY_POST_USER_LOCATION_AND_STORE_ID)
                .toString();
    }

    /**
     * Gives the base URL directly followed by "userAccessLogs".
     */
    public static String getUserAccessLogsUrl() {
        return new StringBuffer(ServiceConstants.getBaseUrl())
                .append(CLOUD_CODE_USER_ACCESS_LOGS)
                .toString();
    }
}
