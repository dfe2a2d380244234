/*
 * Posts a user report. It sends the login token as the Authorization header and a JSON body with
 * the target user, reason and optional note. The raw response then goes through
 * ServiceConstants.checkAndGetData, which hands its result, data and error to the given callback.
 */
package com.norladex.cloudCommunity.model.userReport;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import app.util.ApiClient;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class ReportService {

    public static void reportUser(String targetUserId, String reportReason, String reportNote, ResultCallback<JSONObject> callback) {
        // headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        // data
        JSONObject params = new JSONObject();
        try {
            params.put(ReportConstants.JSON_KEY_TARGET_USER, targetUserId);
            params.put(ReportConstants.JSON_KEY_REASON, reportReason);
            // A null note leaves its key out; org.json's put also removes a key whose value is
            // null, so a null target or reason is omitted the same way.
            if (reportNote != null) {
                params.put(ReportConstants.JSON_KEY_NOTE, reportNote);
            }
        } catch (JSONException ignored) {
        }

        // call api to backend cloud
        ApiClient.postWithHeaders(ReportConstants.sentReportUrl(), params, headers, (apiResult, data) -> {
            Logger.d(data);
            ServiceConstants.checkAndGetData(data, (result, respData, error) -> {
                callback.onResult(result, respData, error);
            });
        });


    }
}
