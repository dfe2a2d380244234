/*
 * Loads the user's points log of a given type with the login token, and hands the parsed entries
 * to a handler on the main thread.
 */
package com.norladex.cloudCommunity.model.achievement;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import util.MainThread;

import app.util.ApiClient;

public class AchievementService {

    /**
     * The handler gets success, an ArrayList of PointsLog and the error message.
     */
    public static void getPointsLog(String type, ResultCallback handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AchievementConstants.JSON_KEY_TYPE, type);
        } catch (JSONException e) {}

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.getAsync(AchievementConstants.getPointsLogUrl(), jsonObject, header, (requestId, r) ->
                ServiceConstants.checkAndGetArray(r, (success, array, errorMessage) -> MainThread.handler.post(() -> {
                    ArrayList<PointsLog> result = new ArrayList<>();
                    if (success) {
                        // On failure the list stays empty; a JSONException midway keeps the
                        // entries parsed so far, while success still reports true.
                        try {
                            for (int i = 0; i < array.length(); i++) {
                                result.add(new PointsLog(array.getJSONObject(i)));
                            }
                        } catch (JSONException e) {}
                    }

                    if (handler != null) {
                        handler.onResult(success, result, errorMessage);
                    }
                })));
    }

}
