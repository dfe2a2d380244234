/*
 * Asks the server to send a test push notification. It sends the environment info as a POST body
 * with the user's Authorization header. The parsed data object is then passed to an optional
 * callback on the main thread.
 */
package com.norladex.cloudCommunity.model.appInfo;

import com.norladex.cloudCommunity.model.EnvironmentInfo;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class AppInfoService {

    public static void requestTestNotification(ResultCallback<JSONObject> resultCallback) {
        final HashMap<String, String> headers = new HashMap<>();
        LoginUser loginUser = LoginUser.getInstance();
        headers.put("Authorization", loginUser.getToken());


        JSONObject jsonObject = new JSONObject();
        try {
            // If building the environment info throws, the body is sent empty.
            jsonObject.put(AppInfoConstants.JSON_PARAM_ENV_INFO, EnvironmentInfo.getEnvInfo());
        } catch (Exception ignored) {
        }
        // Unlike the other services here, this request is a POST.
        ApiClient.postWithHeaders(AppInfoConstants.requestTestNotificationUrl(), jsonObject, headers, (code, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (success, jsonObject1, message) -> {
                // The callback is optional; when it is null the response is only logged.
                if (resultCallback != null) {
                    MainThread.handler.post(() -> resultCallback.onResult(success, jsonObject1, message));
                }
            });
        });
    }
}
