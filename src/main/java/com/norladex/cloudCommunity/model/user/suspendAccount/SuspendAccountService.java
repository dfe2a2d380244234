/*
 * Sends an account suspension request: the login token goes in the Authorization header, the
 * option and optional reason form a JSON body, and an asynchronous PUT goes to
 * SuspendAccountConstants.suspendAccountUrl(). The response passes through
 * ServiceConstants.checkAndGetData, whose code, data and message reach resultCallback unchanged.
 */
package com.norladex.cloudCommunity.model.user.suspendAccount;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

import app.util.ApiClient;

public class SuspendAccountService {

    public static void suspendAccount(String option, String otherReason,ResultCallback resultCallback){
        HashMap<String ,String > headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();
        try {
            params.put(SuspendAccountConstants.JSON_KEY_OPTION,option);
            // A null reason leaves the otherReason key out of the body entirely.
            if(otherReason != null){
                params.put(SuspendAccountConstants.JSON_KEY_OTHER_REASON, otherReason);
            }
        } catch (JSONException e) {

        }
        Logger.d(params.toString());
        ApiClient.putAsync(SuspendAccountConstants.suspendAccountUrl(), params, headers,(status, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (code, data,message) -> {
                resultCallback.onResult(code,data,message);
            });
        });
    }
}
