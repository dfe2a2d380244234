/*
 * Sends a scanned code string to the server and hands back a parsed ScanCodeResult. The request is
 * a POST with the string under the key str and the logged-in user's token as the Authorization
 * header. The response goes through ServiceConstants.checkAndGetData, and its data, success flag
 * and error code reach the callback.
 */
package com.norladex.cloudCommunity.model.scanCode;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class ScanCodeService {
    public static void fetchQRCodeAction(String str, ResultCallback callback) {
        JSONObject params = new JSONObject();

        try { params.put(ScanCodeConstants.JSON_KEY_STR, str); } catch (JSONException e) {}

        Map<String, String> headers = new HashMap<>();
        // The token comes from the LoginUser singleton at call time, so a call made before login
        // sends whatever getToken returns then.
        headers.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.postWithHeaders(ScanCodeConstants.getParseQRCodeUrl(), params, headers, (statusCode, jsonRes) -> {
            Logger.d(jsonRes);
            ServiceConstants.checkAndGetData(jsonRes, (isSuccess, data, errorCode) -> {
                // With a null callback the request is still sent and logged, but no result is
                // delivered.
                if(callback != null) {
                    // deliver the result on the main thread
                    MainThread.handler.post(() -> { callback.onResult(isSuccess, new ScanCodeResult(data), errorCode); });
                }
            });
        });
    }
}
