/*
 * Sends an authorised PUT that sets a reservation's status, with the status string as the only
 * body field. The returned object is parsed into a FacilityReservation and handed to the callback
 * on the main thread.
 */
package com.norladex.cloudCommunity.model.facility;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.MainThread;

import app.util.ApiClient;

public class FacilityReservationService {
    public static void cancelReservationRecordById(String reservationId, String status, ResultCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();
        try {
            // If put throws, the exception is swallowed and the request still goes out with an
            // empty body.
            params.put(FacilityReservationConstants.JSON_KEY_STATUS, status);
        } catch (Exception e) {
        }

        ApiClient.putAsync(FacilityReservationConstants.updateReservationStatus(reservationId),
                params,
                headers,
                (code, data) -> ServiceConstants.checkAndGetData(data, (o, jsonObject, s) ->
                        MainThread.handler.post(() -> {
                            if (null != callback) {
                                callback.onResult(o, new FacilityReservation(jsonObject), s);
                            }
                        })));
    }
}
