/*
 * Parcelable toast text with a title and a body, built from a push payload's toastMessage value;
 * FCMListenerService reads only the body, for the points event.
 */
package com.norladex.cloudCommunity.fcm;

import android.os.Parcel;
import android.os.Parcelable;

public class ToastMessage implements Parcelable {
    private static final String TAG = "ToastMessage";
    private String title = "";
    private String body = "";

    public ToastMessage(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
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
     * Reads title then body, mirroring writeToParcel; the two orders must stay in step.
     */
    protected ToastMessage(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
    }

    public static final Parcelable.Creator<ToastMessage> CREATOR = new Parcelable.Creator<ToastMessage>() {
        @Override
        public ToastMessage createFromParcel(Parcel source) {
            return new ToastMessage(source);
        }

        @Override
        public ToastMessage[] newArray(int size) {
            return new ToastMessage[size];
        }
    };
}
