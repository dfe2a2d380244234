/*
 * Holds the JSON keys for app icon settings and builds the endpoint URLs for them on top of the
 * base URL from ServiceConstants. Path ids are inserted by replacing the ":appIconSettingId"
 * placeholder.
 */
package com.norladex.cloudCommunity.model.appIconSetting;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class AppIconSettingConstants {
    public static final String JSON_KEY_OBJECTID = "objectId";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_FEATURE_NAME = "featureName";
    public static final String JSON_KEY_COMMUNITY_EXCLUSIVE = "communityExclusive";
    public static final String JSON_KEY_CONFIRM_OPEN = "confirmOpen";
    public static final String JSON_KEY_CONFIRM_TEXT = "confirmText";
    public static final String JSON_KEY_ICON_IMAGE = "iconImage";
    public static final String JSON_KEY_USE_WEBVIEW = "useWebview";
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_IS_AUTH_LOGIN = "isAuthLogin";
    public static final String JSON_KEY_IS_AUTH_CONTACT_ADDRESS = "isAuthContactAddress";
    /**
     * County and district are request parameters that the service sends, not fields of the setting
     * object.
     */
    public static final String JSON_KEY_COUNTY = "county";
    public static final String JSON_KEY_DISTRICT = "district";

    private static final String APP_ICON_SETTTING_ID = ":appIconSettingId";
    private static final String GET_APPICON_SETTING = "appIconSettings/app";
    private static final String GET_CONFIRM_ACTIONS = "appIconSettings/app/";
    private static final String CONFIRM_ACTIONS = "/confirmActions";

    public static String getAppIconSettingAvailabilityUrl(String appIconInfoId) {
        // The placeholder is replaced in the path literal before concatenation; id "abc" gives
        // base + "appIconSettings/app/abc/availability".
        return ServiceConstants.getBaseUrl() + "appIconSettings/app/:appIconSettingId/availability".replace(APP_ICON_SETTTING_ID, appIconInfoId);
    }

    public static String getGetAppiconSettingUrl() {
        return ServiceConstants.getBaseUrl() + GET_APPICON_SETTING;
    }

    public static String getConfirmActionsUrl(String appIconSettingId) {
        // The parentheses make replace run on the whole joined string; id "abc" gives base +
        // "appIconSettings/app/abc/confirmActions".
        return (ServiceConstants.getBaseUrl()+ GET_CONFIRM_ACTIONS + APP_ICON_SETTTING_ID + CONFIRM_ACTIONS).replace(APP_ICON_SETTTING_ID, appIconSettingId);
    }
}
