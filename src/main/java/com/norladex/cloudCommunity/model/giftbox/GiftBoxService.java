/*
 * Issues the gift box network calls: fetching the user's list and deleting gifts of a given type.
 * Both send the login token as the Authorization header, log the raw reply, unwrap it through
 * ServiceConstants and post the outcome to MainThread.handler, so the callback runs on that
 * handler's thread.
 */
package com.norladex.cloudCommunity.model.giftbox;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import app.util.ApiClient;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

/**
 * 禮物盒Service
 */
public class GiftBoxService {

    /**
     * Sends a DELETE with the type in its parameter object and hands the unwrapped response object
     * to the callback as is, without building models.
     */
    public static void deleteAllGiftBoxByExpired(String type, final ResultCallback uiCallback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject allParameters = new JSONObject();
        // A JSONException is dropped here, which leaves the parameters empty.
        try {
            allParameters.put(GiftBoxConstants.JSON_KEY_TYPE, type);
        } catch (JSONException e) {

        }

        ApiClient.deleteAsync(GiftBoxConstants.getGiftBoxUrl(), allParameters, headers, (identifier, result) -> {
            Logger.d(result);
            ServiceConstants.checkAndGetData(result, new ServiceConstants.JSONObjectCallback() {
                @Override
                public void onResult(Boolean isSuccess, JSONObject jsonObject, ServiceConstants.ErrorHandler errorHandler) {
                    if (uiCallback != null) {
                        MainThread.handler.post(() -> {
                            uiCallback.onResult(isSuccess, jsonObject, errorHandler);
                        });
                    }
                }
            });
        });
    }

    /**
     * Sends a GET with no parameters and delivers an ArrayList of GiftBox to the untyped callback.
     */
    public static void getGiftBoxList(final ResultCallback uiCallback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject allParameters = new JSONObject();

        ApiClient.getAsync(GiftBoxConstants.getGiftBoxUrl(), allParameters, headers, (identifier, result) -> {
            Logger.d(result);
            ServiceConstants.checkAndGetArray(result, new ServiceConstants.JSONArrayCallback() {
                @Override
                public void onResult(Boolean isSuccess, JSONArray jsonArray, ServiceConstants.ErrorHandler errorHandler) {
                    ArrayList<GiftBox> list = new ArrayList<>();
                    // A null array ends the loop at once, so a failed call still posts an empty
                    // list together with isSuccess.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        try {
                            // An element that is not a JSON object is skipped. GiftBox keeps
                            // defaults for bad fields, so a single bad field does not drop its
                            // entry.
                            list.add(new GiftBox(jsonArray.getJSONObject(i)));
                        } catch (JSONException ignored) {
                        }
                    }
                    // Without a callback the reply is parsed but not delivered.
                    if (uiCallback != null) {
                        MainThread.handler.post(() -> {
                            uiCallback.onResult(isSuccess, list, errorHandler);
                        });
                    }
                }
            });
        });
    }
}
