/*
 * Block parses a display block from JSON. It reads a title, an image URL nested under image.url,
 * navigation data, two flags and an optional popup setting. Each field is read in its own try
 * block, so a bad or missing key keeps that field's default. The popup setting is decoded with
 * Moshi, and shouldShowDirectionDialog decides from it whether there is anything to show.
 */
package com.norladex.cloudCommunity.model.block;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.PopupSetting;
import com.norladex.cloudCommunity.model.notification.NotificationData;

import java.io.Serializable;

import org.json.JSONObject;

public class Block extends BaseModel implements Serializable {

    private String title = "";

    private String imageUrl = "";

    private boolean isAuthLogin = false;

    private boolean isAddressNecessary = false;

    /**
     * Stays null when "navData" is missing or NotificationData's constructor throws.
     */
    private NotificationData notificationData;

    private PopupSetting popupSetting = null;

    public Block(JSONObject data) {
        super(data);
        try {
            title = data.getString("title");
        } catch (Exception e) {
        }
        try {
            imageUrl = data.getJSONObject("image").getString("url");
        } catch (Exception e) {
        }
        try {
            notificationData = new NotificationData(data.getJSONObject("navData"));
        } catch (Exception e) {
        }
        try {
            isAuthLogin = data.getBoolean("isAuthLogin");
        } catch (Exception e) {
        }
        try {
            // The JSON key is "isAuthContactAddress", which differs from the field name.
            isAddressNecessary = data.getBoolean("isAuthContactAddress");
        } catch (Exception e) {
        }
        try {

            // A new Moshi instance is built for every Block. The org.json object is turned back
            // into text because the adapter reads JSON strings.
            Moshi moshi = new Moshi.Builder().build();
            JsonAdapter<PopupSetting> jsonAdapter = moshi.adapter(PopupSetting.class);
            PopupSetting popupSetting = jsonAdapter.fromJson(data.getJSONObject("popupSetting").toString());
            // Assigned only after decoding succeeds, so any failure leaves popupSetting null.
            this.popupSetting = popupSetting;
        } catch (Exception e) {
        }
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

    public boolean isAuthLogin() {
        return isAuthLogin;
    }

    public boolean isAddressNecessary() {
        return isAddressNecessary;
    }

    public PopupSetting getPopupSetting() {
        return popupSetting;
    }

    /**
     * Returns true only when a popup setting was parsed and its image list is not empty.
     */
    public boolean shouldShowDirectionDialog() {
        if (popupSetting == null) {
            return false;
        } else return !popupSetting.getImages().isEmpty();
    }
}
