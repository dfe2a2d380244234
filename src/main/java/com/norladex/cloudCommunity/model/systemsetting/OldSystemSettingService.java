/*
 * Looks up one system setting by key. It sends an authorized GET with empty params to the by-key
 * URL, unwraps the reply through ServiceConstants.checkAndGetData and returns the setting's
 * "value" string.
 */
package com.norladex.cloudCommunity.model.systemsetting;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

import logging.Logger;

import app.util.ApiClient;

public class OldSystemSettingService {

    @Deprecated
    public static void getSystemSettingsByKey(String key, final ResultCallback<String> uiCallback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();

        ApiClient.getAsync(SystemSettingConstants.getSystemSettingsByKey(key), params, header, (url, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (success, jsonObject, errorHandler) -> {

                // result stays "" when the data object is null or has no readable "value". The
                // callback still fires, with the success flag from checkAndGetData.
                String result = "";
                try {
                    Logger.d("listJSONArray=" + jsonObject);
                    result = jsonObject.getString(SystemSettingConstants.JSON_KEY_VALUE);
                } catch (Exception e) {
                    Logger.d("getSystemSettingsByKey: error: " + e);
                }

                // The callback is called directly inside ApiClient's response callback. It is not
                // posted to MainThread.handler.
                if (uiCallback != null) {
                    uiCallback.onResult(success, result, errorHandler);
                }

            });
        });
    }

}
