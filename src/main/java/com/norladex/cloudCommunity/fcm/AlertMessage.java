/*
 * Parcelable notification text made of a title, which has a fixed default, and a body. PushMessage
 * builds it from a push payload, and the parcel methods let it travel inside an Intent extra.
 */
package com.norladex.cloudCommunity.fcm;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertMessage implements Parcelable {
    private static final String TAG = "Alert";
    /**
     * Default title, kept by both public constructors. Gson also keeps it when the JSON has no
     * title, because Gson runs the no-argument constructor when one exists.
     */
    private String title = "社區幫";
    private String body = "";

    public AlertMessage(String body) {
        this.body = body;
    }

    public AlertMessage() {
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
    }


    /**
     * Reads the fields in the order writeToParcel writes them, title then body; changing one order
     * without the other swaps the two fields.
     */
    protected AlertMessage(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
    }

    public static final Parcelable.Creator<AlertMessage> CREATOR = new Parcelable.Creator<AlertMessage>() {
        @Override
        public AlertMessage createFromParcel(Parcel source) {
            return new AlertMessage(source);
        }

        @Override
        public AlertMessage[] newArray(int size) {
            return new AlertMessage[size];
        }
    };
}
