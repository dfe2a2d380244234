/*
 * Models one gift box entry received from the server, together with the display rules a UI needs
 * for it. The JSON constructor reads each key in its own try block, so a missing or malformed key
 * leaves only that field at its default. Nested values are parsed with org.json, Gson and Moshi.
 * The should/get methods combine status, the expired flag, notification data and text fields to
 * pick the title, icon, button and expiration color. The object also travels through Parcel, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.norladex.cloudCommunity.model.giftbox;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.model.PopupSetting;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums;
import com.norladex.communityPlus.R;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import org.json.JSONObject;

import app.util.DateUtils;

public class GiftBox implements Parcelable {

    private String name = "";
    private String message = "";
    private String content = "";
    private String senderPhotoUrl = "";
    private String appType = "";
    /**
     * Raw navData text; the constructor parses it into notificationData, and it is parceled as is.
     */
    private String dataString = "";
    private String title = "";
    private boolean isExpired;
    private boolean isRead;
    /**
     * Full text of the source JSON object, set at the end of the JSON constructor.
     */
    private String analyticsStr = "";
    private String group = "";

    /**
     * Button label used outside isDoNoting mode; when empty, the button is hidden.
     */
    private String directionIconTxt = "";

    private String copyTextBtnDisplayName = "";
    private String status = "";
    /**
     * Stays null when popupSetting is absent or unparsable, which makes shouldShowDirectionDialog
     * return false.
     */
    private PopupSetting popupSetting = null;

    private NotificationData notificationData = null;

    /**
     * A default instance keeps the color and highlight getters working when the JSON has no
     * expirationDisplay.
     */
    private ExpirationDisplay expirationDisplay = new ExpirationDisplay();

    /**
     * Defaults to the construction time when dispatchDate is missing or unparsable.
     */
    private Date dispatchDate = new Date();

    /**
     * Null means no expiration date: getExpiredDate(String) then returns "" and
     * shouldShowExpiredInfo returns false.
     */
    private Date expiredDate = null;

    private GiftReference giftReference = new GiftReference();

    private String copyText = "";

    public GiftReference getGiftReference() {
        return giftReference;
    }

    public String getCopyText() {
        return copyText;
    }

    /**
     * Some blocks catch Exception and others Throwable; in both cases the field keeps its
     * initializer value.
     */
    public GiftBox(JSONObject detailObject) {
        try {
            name = detailObject.getString(GiftBoxConstants.JSON_KEY_NAME);
        } catch (Exception ignored) {
        }
        try {
            title = detailObject.getString(GiftBoxConstants.JSON_KEY_TITLE);
        } catch (Throwable ignored) {
        }
        try {
            message = detailObject.getString(GiftBoxConstants.JSON_KEY_MESSAGE);
        } catch (Throwable ignored) {
        }
        try {
            content = detailObject.getString(GiftBoxConstants.JSON_KEY_CONTENT);
        } catch (Throwable ignored) {
        }
        try {
            // Reads sender.portraitImage.url; if any level is missing, senderPhotoUrl stays "".
            senderPhotoUrl = detailObject.getJSONObject(GiftBoxConstants.JSON_KEY_SENDER).getJSONObject(GiftBoxConstants.JSON_KEY_THUMBNAIL).getString(GiftBoxConstants.JSON_KEY_URL);
        } catch (Throwable ignored) {
        }
        try {
            appType = detailObject.getString(GiftBoxConstants.JSON_KEY_APP_TYPE);
        } catch (Throwable ignored) {
        }

        try {
            dataString = detailObject.getString(GiftBoxConstants.JSON_KEY_NAV_DATA);
        } catch (Exception ignored) {
        }

        // Depends on dataString being read just above. If navData was absent or is not JSON object
        // text, parsing fails and notificationData stays null.
        try {
            notificationData = new NotificationData(new JSONObject(dataString));
        } catch (Exception ignored) {
        }

        try {
            isRead = detailObject.getBoolean(GiftBoxConstants.JSON_KEY_IS_READ);
        } catch (Throwable ignored) {
        }

        try {
            isExpired = detailObject.getBoolean(GiftBoxConstants.JSON_KEY_IS_EXPIRED);
        } catch (Exception ignored) {
        }
        try {
            String updatedAt = detailObject.getString(GiftBoxConstants.JSON_KEY_DISPATCH_DATE);
            // A value that parseIsoDate rejects keeps the construction-time default.
            dispatchDate = DateUtils.parseIsoDate(updatedAt);
        } catch (Exception ignored) {
        }

        try {
            String expirationDate = detailObject.getString(GiftBoxConstants.JSON_KEY_EXPIRATION_DATE);
            expiredDate = DateUtils.parseIsoDate(expirationDate);
        } catch (Exception ignored) {
        }

        try {
            group = detailObject.getString(GiftBoxConstants.JSON_KEY_GROUP);
        } catch (Exception ignored) {
        }

        try {
            directionIconTxt = detailObject.getString(GiftBoxConstants.JSON_KEY_DIRECTION_ICON_TXT);
        } catch (Exception ignored) {
        }

        try {
            copyTextBtnDisplayName = detailObject.getString(GiftBoxConstants.JSON_KEY_COPY_BUTTON_TEXT);
        } catch (Exception ignored) {
        }

        try {
            // The reference value is taken as text and mapped by Gson onto GiftReference; on
            // failure the default GiftReference stays.
            giftReference = new Gson().fromJson(detailObject.getString(GiftBoxConstants.JSON_KEY_REFERENCE), GiftReference.class);
        } catch (Exception ignored) {
        }

        try {
            copyText = detailObject.getString(GiftBoxConstants.JSON_KEY_COPY_TEXT);
        } catch (Exception ignored) {
        }

        try {
            status = detailObject.getString(GiftBoxConstants.JSON_KEY_STATUS);
        } catch (Exception ignored) {
        }

        try {
            // A new Moshi instance is built each time a GiftBox is constructed from JSON.
            popupSetting = new Moshi.Builder().build().adapter(PopupSetting.class).fromJson(detailObject.getString(GiftBoxConstants.JSON_KEY_POPUP_SETTING));
        } catch (Exception ignored) {
        }

        try {
            // Rfc3339DateJsonAdapter is registered so the Date field of ExpirationDisplay can be
            // read. A JSON null produces a null result, and the check below then keeps the
            // default.
            ExpirationDisplay parsedDisplay = new Moshi.Builder().add(Date.class, new Rfc3339DateJsonAdapter()).build().adapter(ExpirationDisplay.class).fromJson(detailObject.getString(GiftBoxConstants.JSON_KEY_EXPIRATION_DISPLAY));
            if (parsedDisplay != null) {
                expirationDisplay = parsedDisplay;
            }
        }catch (Exception ignored){}

        // Runs after all parsing, whatever its outcome, so the stored text covers the whole input
        // object.
        analyticsStr = detailObject.toString();
    }

    /**
     * Checked in the same order as getItemTitle: a redeemed or expired item always shows a title,
     * and any other item shows one only when its title is non-empty. Example: status "", isExpired
     * false and title "" gives false.
     */
    public boolean shouldShowItemTitle() {
        if (status.equals(GiftBoxConstants.STATUS_REDEEMED)) {
            return true;
        }
        if (isExpired) {
            return true;
        }
        return !title.isEmpty();
    }

    /**
     * Redeemed wins over expired, so an item that is both shows the redeemed string. Otherwise the
     * server title is returned unchanged.
     */
    public String getItemTitle(Context context) {
        if (status.equals(GiftBoxConstants.STATUS_REDEEMED)) {
            return context.getString(R.string.redeemed);
        }
        if (isExpired) {
            return context.getString(R.string.alreadyExpired);
        }
        return title;
    }

    /**
     * Picks between two drawables on the expired flag alone; status plays no part.
     */
    public int getItemIcon() {
        if (isExpired) {
            return R.drawable.carpool_ss_bg;
        } else {
            return R.drawable.carpool_ss_bold;
        }
    }

    /**
     * Decision order: a redeemed item hides the button, and so does an expired item whose
     * notification page is paymentRewardBenefit. In isDoNoting mode the button shows only when
     * copyText has non-blank text; otherwise it shows only when directionIconTxt is non-empty.
     * Example: isDoNoting true with copyText "  " gives false even when directionIconTxt is set.
     */
    public boolean shouldShowItemButton() {
        if (status.equals(GiftBoxConstants.STATUS_REDEEMED)) {
            return false;
        }

        NotificationData notificationData = getNotificationData();

        if (notificationData != null && notificationData.getPage() == NotificationDataEnums.Page.paymentRewardBenefit) {
            if (isExpired) {
                return false;
            }
        }

        if (notificationData != null && notificationData.isDoNoting()) {
            return copyText.trim().isEmpty() ? false : true;
        }

        return directionIconTxt.isEmpty() ? false : true;
    }

    /**
     * Uses the same isDoNoting split as shouldShowItemButton. That mode uses
     * copyTextBtnDisplayName, or a fixed label when it is empty; otherwise directionIconTxt is
     * returned.
     */
    public String getItemButtonText() {
        NotificationData notificationData = getNotificationData();
        if (notificationData != null && notificationData.isDoNoting()) {
            if (!copyTextBtnDisplayName.isEmpty()) {
                return copyTextBtnDisplayName;
            } else {
                return "複製序號";
            }
        } else {
            return directionIconTxt;
        }
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getSenderPhotoUrl() {
        return senderPhotoUrl;
    }

    public String getAppType() {
        return appType;
    }

    public Date getDispatchDate() {
        return dispatchDate;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isRead() {
        return isRead;
    }

    public NotificationData getNotificationData() {
        return notificationData;
    }

    public PopupSetting getPopupSetting() {
        return popupSetting;
    }

    public ExpirationDisplay getExpirationDisplay() {
        return expirationDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hex digits without '#', taken from expirationDisplay.
     */
    public String expirationTextColor() {
        return expirationDisplay.getFontColor();
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone. For
     * example, "yyyy/MM/dd" formats the stored date, and a null date gives "".
     */
    public String getExpiredDate(String format) {
        if (expiredDate == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(expiredDate);
    }

    /**
     * When highlighting, "#" is prefixed to the stored color, so FD472D becomes #FD472D for
     * Color.parseColor; a string that method cannot parse throws IllegalArgumentException.
     * Otherwise the black text color resource is used.
     */
    public int getExpiredTextColor(Context context) {
        if (isHighlightExpirationDate()) {
            return Color.parseColor("#" + expirationTextColor());
        } else {
            return ContextCompat.getColor(context, R.color.black_text_color);
        }
    }

    /**
     * Expiration info shows only for items that have a date and are not yet flagged expired.
     */
    public boolean shouldShowExpiredInfo() {
        return expiredDate != null && !isExpired;
    }

    public boolean isHighlightExpirationDate() {
        return expirationDisplay.isHighlightExpirationDate();
    }

    /**
     * A dialog needs a popup setting that has at least one image.
     */
    public boolean shouldShowDirectionDialog() {
        if (popupSetting == null) {
            return false;
        }
        return !popupSetting.getImages().isEmpty();
    }

    public void setNotificationData(NotificationData notificationData) {
        this.notificationData = notificationData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExpirationDisplay(ExpirationDisplay expirationDisplay) {
        this.expirationDisplay = expirationDisplay;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setDirectionIconTxt(String directionIconTxt) {
        this.directionIconTxt = directionIconTxt;
    }

    public void setCopyTextBtnDisplayName(String copyTextBtnDisplayName) {
        this.copyTextBtnDisplayName = copyTextBtnDisplayName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    /**
     * Leaves every field at its initializer; the setters can then fill it.
     */
    public GiftBox() {
    }

    /**
     * The write order here must match the Parcel constructor read for read; adding or moving a
     * field on one side only shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.message);
        dest.writeString(this.content);
        dest.writeString(this.senderPhotoUrl);
        dest.writeString(this.appType);
        dest.writeByte((byte) (this.isRead ? 1 : 0));
        dest.writeString(this.dataString);
        dest.writeString(this.title);
        dest.writeByte((byte) (this.isExpired ? 1 : 0));
        dest.writeString(this.analyticsStr);
        dest.writeString(this.group);
        dest.writeString(this.directionIconTxt);
        dest.writeString(this.copyTextBtnDisplayName);
        dest.writeString(this.status);
        dest.writeParcelable(this.popupSetting, flags);
        dest.writeParcelable(this.notificationData, flags);
        dest.writeParcelable(this.giftReference, flags);
        dest.writeString(this.copyText);
        // -1 marks a missing expiration date
        dest.writeLong(this.expiredDate != null ? this.expiredDate.getTime() : -1L);
        // The dispatch date uses the same -1 sentinel.
        dest.writeLong(this.dispatchDate != null ? this.dispatchDate.getTime() : -1L);
        dest.writeParcelable(this.expirationDisplay, flags);
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected GiftBox(Parcel in) {
        this.name = in.readString();
        this.message = in.readString();
        this.content = in.readString();
        this.senderPhotoUrl = in.readString();
        this.appType = in.readString();
        this.isRead = in.readByte() != 0;
        this.dataString = in.readString();
        this.title = in.readString();
        this.isExpired = in.readByte() != 0;
        this.analyticsStr = in.readString();
        this.group = in.readString();
        this.directionIconTxt = in.readString();
        this.copyTextBtnDisplayName = in.readString();
        this.status = in.readString();
        // Nested parcelables get their own class loaders so the framework can find their CREATORs.
        this.popupSetting = in.readParcelable(PopupSetting.class.getClassLoader());
        this.notificationData = in.readParcelable(NotificationData.class.getClassLoader());
        this.giftReference = in.readParcelable(GiftReference.class.getClassLoader());
        this.copyText = in.readString();
        long expiredTime = in.readLong();
        this.expiredDate = expiredTime != -1L ? new Date(expiredTime) : null;
        long dispatchTime = in.readLong();
        this.dispatchDate = dispatchTime != -1L ? new Date(dispatchTime) : null;
        this.expirationDisplay = in.readParcelable(ExpirationDisplay.class.getClassLoader());
    }

    /**
     * Creator the Android framework uses to rebuild GiftBox instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GiftBox> CREATOR = new Parcelable.Creator<GiftBox>() {
        @Override
        public GiftBox createFromParcel(Parcel source) {
            return new GiftBox(source);
        }

        @Override
        public GiftBox[] newArray(int size) {
            return new GiftBox[size];
        }
    };
}
