/*
 * Builds a banner model from a JSON object, with each field guarded so a missing or malformed key
 * leaves its default. It reads a title, an image URL nested under the image object, navigation
 * data, and two auth flags. An optional popup setting is parsed with Moshi. The class is
 * Serializable, so instances can be passed between screens, provided NotificationData and
 * PopupSetting can also be serialized.
 */
package com.norladex.cloudCommunity.model.banner;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.model.PopupSetting;
import com.norladex.cloudCommunity.model.notification.NotificationData;

import java.io.Serializable;

import org.json.JSONObject;

public class Banner implements Serializable  {

    private String objectId = "";
    private String title = "";
    private String imageUrl = "";
    private NotificationData notificationData;
    private boolean isAuthLogin = false;
    private boolean isAddressNecessary = false;
    private PopupSetting popupSetting = null;

    public Banner(JSONObject jsonObject) {
        try {
            objectId = jsonObject.getString("objectId");
        } catch (Exception e) {
        }
        try {
            title = jsonObject.getString(BannerConstants.JSON_KEY_TITLE);
        } catch (Exception e) {
        }
        try {
            // The URL sits one level down, as {"image":{"url":...}}; if either level is missing,
            // imageUrl stays "".
            imageUrl = jsonObject.getJSONObject(BannerConstants.JSON_KEY_IMAGE).getString(BannerConstants.JSON_KEY_URL);
        } catch (Exception e) {
        }

        try {
            // notificationData stays null when navData is missing.
            notificationData = new NotificationData(jsonObject.getJSONObject(BannerConstants.JSON_KEY_NAV_DATA));
        } catch (Exception e) {
        }

        try {
            isAuthLogin = jsonObject.getBoolean(BannerConstants.JSON_KEY_IS_AUTH_LOGIN);
        } catch (Exception e) {
        }

        try {
            isAddressNecessary = jsonObject.getBoolean(BannerConstants.JSON_KEY_IS_AUTH_CONTACT_ADDRESS);
        } catch (Exception e) {
        }

        // The popup object is turned back into a string and decoded by a Moshi adapter; any
        // failure leaves popupSetting null.
        try {
            Moshi moshi = new Moshi.Builder().build();
            String popupSettingJson = jsonObject.getJSONObject(BannerConstants.JSON_KEY_POPUP_SETTING).toString();
            JsonAdapter<PopupSetting> jsonAdapter = moshi.adapter(PopupSetting.class);
            popupSetting = jsonAdapter.fromJson(popupSettingJson);

        } catch (Exception e) {
        }
    }

    public String getObjectId() {
        return objectId;
    }

    public boolean isAuthLogin() {
        return isAuthLogin;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public NotificationData getNotificationData() {
        return notificationData;
    }

    public boolean isAddressNecessary() {
        return isAddressNecessary;
    }

    public PopupSetting getPopupSetting() {
        return popupSetting;
    }

    /**
     * Returns true only when a popup setting exists and has at least one image.
     */
    public boolean shouldShowDirectionDialog() {
        if (popupSetting == null) return false;

        return !popupSetting.getImages().isEmpty();
    }
}
