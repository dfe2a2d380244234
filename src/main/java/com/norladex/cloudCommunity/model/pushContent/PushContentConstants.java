/*
 * Holds the JSON field names, request parameter names and status values used for push content and
 * gift box data, plus builders for their endpoint URLs. Each builder calls
 * ServiceConstants.getBaseUrl on every call and appends a fixed path, so the base URL is read at
 * request time rather than stored here.
 */
package com.norladex.cloudCommunity.model.pushContent;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class PushContentConstants extends ModelConstants {

    public static final String DATA_TYPE_GIFT_BOX = "giftBoxs";
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_CONTENT = "content";
    public static final String JSON_KEY_IS_EXPIRED = "isExpired";
    public static final String JSON_KEY_POPUP_SETTING = "popupSetting";
    public static final String JSON_KEY_IS_READ = "isRead";
    public static final String JSON_KEY_GROUP = "group";
    public static final String JSON_KEY_URL = "url";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_MESSAGE = "message";
    /**
     * The key on the wire is portraitImage even though the constant is named for a thumbnail, so
     * match server payloads by this string value.
     */
    public static final String JSON_KEY_THUMBNAIL = "portraitImage";
    public static final String JSON_KEY_USER = "user";
    public static final String JSON_KEY_FULLNAME = "fullname";
    public static final String JSON_KEY_CREATED_AT = "createdAt";
    public static final String JSON_KEY_UPDATED_AT = "updatedAt";
    public static final String JSON_KEY_REFERENCE = "reference";
    public static final String JSON_KEY_SENDER = "sender";
    public static final String JSON_KEY_APP_TYPE = "appType";
    public static final String JSON_KEY_POST_ID = "postId";
    public static final String JSON_KEY_NAV_DATA = "navData";
    public static final String JSON_KEY_PAGE = "page";
    public static final String JSON_KEY_ACTION = "action";
    public static final String JSON_KEY_COPY_TEXT = "copyText";
    public static final String JSON_KEY_DISPATCH_DATE = "dispatchDate";
    public static final String JSON_KEY_EXPIRATION_DATE = "expirationDate";
    public static final String JSON_KEY_STATUS = "status";
    public static final String JSON_KEY_COPY_BUTTON_TEXT = "copyTextBtnDisplayName";
    public static final String JSON_KEY_THUMIMAGE = "thumbImage";
    public static final String JSON_KEY_DIRECTION_ICON_TXT = "directionIconTxt";
    /**
     * Both are sent by PushContentService.getPushContentList: createdAfter carries a date two
     * months before the call, and limit caps the list at 50 entries.
     */
    public static final String JSON_PARAM_CREATED_AFTER = "createdAfter";
    public static final String JSON_PARAM_LIMIT = "limit";
    public static final String TYPE_EXPIRY = "expiry";

    /**
     * Values the server may return under the status key.
     */
    public static final String STATUS_REDEEMED = "redeemed";
    public static final String STATUS_EXPIRED = "expired";
    public static final String JSON_KET_PARAM = "param";
    public static final String JSON_PARAM_ENV_INFO = "envInfo";
    /**
     * Private, so callers reach this path only through getGiftBoxUrl; it holds the same text as
     * DATA_TYPE_GIFT_BOX, but the two constants are separate.
     */
    private static final String CLOUD_CODE_GET_GIFT_BOX = "giftBoxs";
    /**
     * Public, unlike the gift box path, and also the prefix that requestTestNotificationUrl
     * extends with /check.
     */
    public static final String CLOUD_CODE_GET_PUSH_CONTENT = "pushContents";

    /**
     * The path is appended with no separator, so the base URL must already end with the separator
     * the server expects.
     */
    public static String getGiftBoxUrl(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_GIFT_BOX;
    }

    public static String getPushContent(){

        return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_PUSH_CONTENT;
    }

    /**
     * PATH: pushContents/check
     * @return API Path
     */

    public static String requestTestNotificationUrl() {
        // PushContentService.requestTestNotification posts its envInfo body to this URL.
        return ServiceConstants.getBaseUrl() +  CLOUD_CODE_GET_PUSH_CONTENT   + "/check";
    }
}
