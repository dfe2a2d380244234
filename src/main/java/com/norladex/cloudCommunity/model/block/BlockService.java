/*
 * Sends a request to block a user and returns the outcome through a callback.
 */
package com.norladex.cloudCommunity.model.block;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class BlockService {

    /**
     * Posts {"targetUser": id} with the logged-in token as the Authorization header. The raw
     * response goes through ServiceConstants.checkAndGetData, and the result is posted through
     * MainThread.mainHandler. When callback is null, the result is dropped.
     */
    public static void blockUser(String targetUser, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        // The token is read when the call is made, not cached.
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BlockConstants.JSON_KEY_TARGET_USER, targetUser);
        } catch (Exception e) {
        }

        ApiClient.postWithHeaders(BlockConstants.blockUserUrl(), jsonObject, headers, (statusCode, data) -> {
            Logger.d(data);
            ServiceConstants.checkAndGetData(data, (success, resultObject, error) -> {
                if (callback != null) {
                    MainThread.mainHandler.post(() -> {
                        callback.onResult(success, resultObject, error);
                    });
                }
            });
        });
    }
}
