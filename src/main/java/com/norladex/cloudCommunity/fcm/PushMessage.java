/*
 * Parsed form of one push payload, which FCMListenerService dispatches and which travels to
 * MainActivity as a Parcelable extra. The JSON constructor reads message, navData, alert and
 * toastMessage each in its own try, so a missing or malformed field leaves only that field at its
 * default. It also keeps the whole payload text and draws a random notification id. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.norladex.cloudCommunity.fcm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.norladex.cloudCommunity.model.notification.NotificationData;

import org.json.JSONObject;

public class PushMessage implements Parcelable {
    private static final String TAG = "PushMessage";
    /**
     * Serves as both the notification id and the PendingIntent request code.
     */
    private int notificationIntId = 0;
    private String message = "";
    /**
     * Null unless the payload carried a parsable navData; alert and toastMessage below behave the
     * same way.
     */
    private NotificationData navData;
    private AlertMessage alert;
    private ToastMessage toastMessage;
    private String analysisData;
    /**
     * True by default; the listener clears it for message types that must not produce a system
     * notification.
     */
    private boolean showNotification = true;


    public PushMessage(JSONObject pushMessageJson) {
        try {
            message = pushMessageJson.getString("message");
        } catch (Exception exception) {
        }
        try {
            // getString returns the value's JSON text even when toJsonObject stored a nested
            // object, and that text is parsed again here.
            navData = new NotificationData(new JSONObject(pushMessageJson.getString("navData")));
        } catch (Exception e) {
        }
        try {
            Gson gson = new Gson();
            // An object like {"title":"..","body":".."} is parsed by Gson. Plain text makes Gson
            // throw, so the catch falls back to the body-only constructor, which keeps the default
            // title.
            alert = gson.fromJson(pushMessageJson.getString("alert"), AlertMessage.class);
        } catch (Exception e) {
            try {
                alert = new AlertMessage(pushMessageJson.getString("alert"));
            } catch (Exception e1) {
            }
        }

        try {
            Gson gsc = new Gson();
            // Same two-step parse as the alert: plain text becomes the body, and the title stays
            // empty.
            toastMessage = gsc.fromJson(pushMessageJson.getString("toastMessage"), ToastMessage.class);

        } catch (Exception e) {
            try {
                toastMessage = new ToastMessage(pushMessageJson.getString("toastMessage"));
            } catch (Exception e1) {
            }
        }
        generateNotificationId();
        // The full payload kept as text, so it survives parceling along with the parsed fields.
        analysisData = pushMessageJson.toString();
    }

    private void generateNotificationId() {
        // Gives a value from 0 to Integer.MAX_VALUE - 1; for example, a random value of 0.5 gives
        // 1073741823. A random id keeps notifications from replacing one another, although two
        // messages can rarely draw the same id.
        notificationIntId = (int) (Math.random() * Integer.MAX_VALUE);
    }

    public AlertMessage getAlert() {
        return alert;
    }

    public String getAnalysisData() {
        return analysisData;
    }

    public String getMessage() {
        return message;
    }

    public NotificationData getNavData() {
        return navData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getNotificationIntId() {
        return notificationIntId;
    }

    public ToastMessage getToastMessage() {
        return toastMessage;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeParcelable(this.navData, flags);
        dest.writeParcelable(this.alert, flags);
        dest.writeParcelable(this.toastMessage, flags);
        dest.writeString(this.analysisData);
        // The boolean is stored as one byte, 1 for true; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.showNotification ? (byte) 1 : (byte) 0);
    }


    protected PushMessage(Parcel in) {
        this.message = in.readString();
        this.navData = in.readParcelable(NotificationData.class.getClassLoader());
        this.alert = in.readParcelable(AlertMessage.class.getClassLoader());
        this.toastMessage = in.readParcelable(ToastMessage.class.getClassLoader());
        this.analysisData = in.readString();
        this.showNotification = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
