/*
 * Fetches the signed-in user's facility credits with an authorised GET that has an empty parameter
 * object. A successful response is wrapped in a FacilityCredits and passed to the caller on the
 * main thread.
 */
package com.norladex.cloudCommunity.model.facility;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class FacilityCreditsService {
    public static void getFacilityCreditsRecord(ResultCallback<FacilityCredits> callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();

        ApiClient.getAsync(FacilityCreditsConstants.getReservationCreditList(),
            params,
            headers,
            (code, data) -> {
                Logger.debug(data);
                // The FacilityCredits is built inside the posted runnable, so parsing happens on
                // the main thread. The callback runs only when checkAndGetData invokes this
                // lambda.
                ServiceConstants.checkAndGetData(data, (o, jsonObject, s) -> {
                    if (callback != null) {
                        MainThread.handler.post(
                            () -> callback.onResult(o, new FacilityCredits(jsonObject), s));
                    }
                });
            });
    }
}
