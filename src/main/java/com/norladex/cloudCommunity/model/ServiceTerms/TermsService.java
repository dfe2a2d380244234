/*
 * Fetches a named set of service terms with the login token, sending the name, UTM data and
 * environment info. It then builds a ServiceTerms from the checked response and hands the result
 * to the handler on the main thread.
 */
package com.norladex.cloudCommunity.model.ServiceTerms;

import com.norladex.cloudCommunity.model.EnvironmentInfo;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.AnalyticsUtils;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class TermsService {

    /**
     * 提供 服務條款名稱 取得相關內容，若未同意亦需將內容返回
     * @param name  服務條款名稱
     * @param handler 結果回呼，於主執行緒呼叫
     */
    public static void getServiceTerms(String name, ResultCallback<ServiceTerms> handler) {

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject json = new JSONObject();
        // A JSONException here is swallowed, so the request still goes out with the keys added
        // before it.
        try {
            json.put(ServiceTermsConstants.JSON_KEY_NAME, name);

            //帶入utm
            json.put("utm", AnalyticsUtils.buildUtmJson());

            //帶入環境資訊
            json.put("envInfo", EnvironmentInfo.getEnvInfo());
        } catch (JSONException e) {}

        ApiClient.getAsync(ServiceTermsConstants.getServiceTermsConfirmationUrl(), json, header, (requestId, r) -> {
            Logger.debug(r);

            ServiceConstants.checkAndGetData(r, (success, json1, errorMessage) -> {

                // Stays null unless the check succeeds with non-null data, and the handler then
                // receives null.
                ServiceTerms serviceTerms = null;
                if (success && json1 != null) {
                    serviceTerms = new ServiceTerms(json1);
                }

                if (handler != null) {
                    // Copied into a final local because serviceTerms is reassigned above, and a
                    // lambda can only capture an effectively final variable.
                    ServiceTerms finalServiceTerms = serviceTerms;
                    MainThread.handler.post(() -> handler.onResult(success, finalServiceTerms, errorMessage));
                }
            });
        });

    }


}
