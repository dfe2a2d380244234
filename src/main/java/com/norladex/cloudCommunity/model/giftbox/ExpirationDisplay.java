/*
 * Parcelable settings for how a gift's expiration date is shown: a hex font color, a highlight
 * flag, an optional notice start time and a count of prior days. GiftBox fills it from JSON
 * through Moshi and reads the color and the flag. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.norladex.cloudCommunity.model.giftbox;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ExpirationDisplay implements Parcelable {
    /**
     * Hex RGB digits without a leading '#'; GiftBox prefixes it before calling Color.parseColor.
     */
    private String fontColor = "FD472D";

    private boolean isHighlightExpirationDate = false;

    /**
     * Null when unset; it is parceled using the -1 sentinel.
     */
    private Date expirationNoticeStartTime = null;

    private int priorDays = 7;

    /**
     * Keeps every field at its declared default, such as seven prior days.
     */
    public ExpirationDisplay() {

    }

    public String getFontColor() {
        return fontColor;
    }

    public Date getExpirationNoticeStartTime() {
        return expirationNoticeStartTime;
    }

    public int getPriorDays() {
        return priorDays;
    }

    public boolean isHighlightExpirationDate() {
        return isHighlightExpirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fontColor);
        // -1 marks a missing start time
        dest.writeLong(this.expirationNoticeStartTime != null ? this.expirationNoticeStartTime.getTime() : -1L);
        dest.writeByte((byte) (this.isHighlightExpirationDate ? 1 : 0));
        dest.writeInt(this.priorDays);
    }

    /**
     * Reads in write order: color, start time, highlight byte, prior days. A change on one side
     * must be mirrored on the other, or later values shift.
     */
    protected ExpirationDisplay(Parcel in) {
        this.fontColor = in.readString();
        long noticeStartTime = in.readLong();
        this.expirationNoticeStartTime = noticeStartTime != -1L ? new Date(noticeStartTime) : null;
        this.isHighlightExpirationDate = in.readByte() != 0;
        this.priorDays = in.readInt();
    }

    public static final Parcelable.Creator<ExpirationDisplay> CREATOR = new Parcelable.Creator<ExpirationDisplay>() {
        @Override
        public ExpirationDisplay createFromParcel(Parcel source) {
            return new ExpirationDisplay(source);
        }

        @Override
        public ExpirationDisplay[] newArray(int size) {
            return new ExpirationDisplay[size];
        }
    };
}
