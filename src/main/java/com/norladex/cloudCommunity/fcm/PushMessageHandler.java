/*
 * Converts a Firebase RemoteMessage's data map into a JSONObject and builds the Intent that a
 * notification opens. FCMListenerService uses the JSON when a message arrives and the Intent when
 * it shows a notification.
 */
package com.norladex.cloudCommunity.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.norladex.cloudCommunity.activities.MainActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler {
    private static final String TAG = "HandlePushMessage";

    public PushMessageHandler() {}

    /**
     * Targets MainActivity and carries the PushMessage under the PUSH_MESSAGE extra; ACTION_MAIN
     * with CATEGORY_LAUNCHER gives it the same action and category as a launcher start.
     */
    public Intent buildLaunchIntent(Context context, PushMessage pushMessage) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle intentBundle = new Bundle();
        intentBundle.putParcelable("PUSH_MESSAGE", pushMessage);
        intent.putExtras(intentBundle);

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    public JSONObject toJsonObject(RemoteMessage message) {
        Map<String, String> dataMap = message.getData();

        JSONObject json = new JSONObject();
        // Values that parse as JSON objects are nested. Anything else, such as "hello" or the text
        // of an array, is kept as the raw string.
        for (String key : dataMap.keySet()) {
            try {
                JSONObject data = new JSONObject(dataMap.get(key));
                json.put(key, data);
            } catch (Exception e) {
                try {
                    json.put(key, dataMap.get(key));
                } catch (JSONException ignored) {

                }
            }
        }
        return json;
    }
}
