/*
 * Key names used in the notification JSON payload and its param object, plus a few tab names and
 * location keys. NotificationData reads the top-level type, page, action and param keys and looks
 * up everything else inside param. Changing a value here therefore changes which payload fields
 * are recognised, and for the keys noted below it also changes the accepted deep-link query names.
 */
package com.norladex.cloudCommunity.model.notification;

public class NotificationDataConstants {
    /**
     * The values under these four keys must be exact enum constant names from
     * NotificationDataEnums, since they are parsed with valueOf.
     */
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_PAGE = "page";
    public static final String JSON_KEY_ACTION = "action";
    public static final String JSON_KEY_PARAM = "param";
    public static final String JSON_KEY_MESSAGE = "message";
    public static final String JSON_KEY_LINK = "link";
    /**
     * An empty value under this key makes getHouseId fall back to the current house.
     */
    public static final String JSON_KEY_HOUSE_ID = "houseId";
    public static final String JSON_KEY_POST_ID = "postId";
    /**
     * This key, addressRequired, registerViaEventCheck, url and norvalioOfficeCode are also read as
     * deep-link query parameter names in getParam, so links must use exactly these spellings.
     */
    public static final String JSON_KEY_LOGIN_REQUIRED = "loginRequired";
    public static final String JSON_KEY_ADDRESS_REQUIRED = "addressRequired";
    public static final String JSON_KEY_REGISTER_VIA_EVENT_CHECK = "registerViaEventCheck";
    public static final String JSON_KEY_ACTIVITY_ID = "activityId";
    public static final String JSON_KEY_FEATURE_NAME = "featureName";
    public static final String JSON_KEY_COMMUNITY_ID = "communityId";
    public static final String JSON_KEY_DATA = "data";
    public static final String JSON_KEY_EVENT_ID = "eventId";
    public static final String JSON_KEY_EVENT_CODE = "eventCode";
    public static final String JSON_KEY_ENCRYPT_STRING = "encryptString";
    public static final String JSON_KEY_TAB_NAME = "tabName";
    public static final String TAB_NAME_SERVICE = "service";
    public static final String TAB_NAME_NOTIFICATION = "notification";
    public static final String PARAM_KEY_TAB = "tab";
    public static final String JSON_KEY_COMMENT_ID = "commentId";
    public static final String JSON_KEY_PARENT_COMMENT_ID = "parentCommentId";
    public static final String JSON_KEY_APP_ICON_SETTING_ID = "appIconSettingId";
    public static final String JSON_KEY_BANNER_ID = "bannerId";
    /**
     * getQRCodeParamStr reads its value from this key.
     */
    public static final String JSON_KEY_STR = "str";
    public static final String JSON_KEY_USE_WEBVIEW = "useWebview";
    public static final String JSON_KEY_URL = "url";
    public static final String JSON_KEY_COMMUNITY_CODE = "communityCode";
    /**
     * Stored in param only when the deep link includes it.
     */
    public static final String JSON_KEY_NORVALIO_OFFICE_CODE = "norvalioOfficeCode";
    public static final String JSON_KEY_HOUSEHOLD_SERVICE_ID = "householdServiceId";
    public static final String JSON_KEY_RESIDENT_COMMITTEE_SERVICE_ID = "residentCommitteeServiceId";
    public static final String JSON_KEY_PRODUCT_ID = "productId";
    public static final String JSON_KEY_PAYMENT_REWARD_SERVICE_ID = "paymentRewardServiceId";

    public static final String COUNTY = "county";
    public static final String DISTRICT = "district";
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lng";
}
