/*
 * Fetches the recent push content list and asks the server for a test notification. Both methods
 * build a JSON body and a header map and hand them to ApiClient. The raw response then goes
 * through ServiceConstants, which splits it into a success flag, a payload and an error handler
 * before the result is forwarded. The list call decodes each array entry with Moshi and then turns
 * it into PushContent objects through PushContentMoshiAdapter.
 */
package com.norladex.cloudCommunity.model.pushContent;

import com.norladex.cloudCommunity.model.EnvironmentInfo;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.api.converter.PushContentMoshiAdapter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import network.DateFormats;
import app.util.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

/**
 * Static calls to the push content endpoints. Each request sends the login token as Authorization,
 * and results reach the ResultCallback on the main thread.
 */
public class PushContentService {

    public static void getPushContentList(final ResultCallback uiCallback){
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject postBody = new JSONObject();
        try{

            Calendar ca = Calendar.getInstance();
            // Calendar.add clamps the day of month, so a call on the 30th or 31st whose target
            // month is February lands on the last day of February.
            ca.add(Calendar.MONTH, -2);
            postBody.put(PushContentConstants.JSON_PARAM_CREATED_AFTER, DateFormats.format(ca));
            // Any exception while formatting or adding a field is swallowed, and the request is
            // still sent with whatever fields were already set.
            postBody.put(PushContentConstants.JSON_PARAM_LIMIT, 50);
        }catch (Exception exception){

        }
        ApiClient.getAsync(PushContentConstants.getPushContent(), postBody, headerParams, (method, result) -> {
            Logger.d(result);
            ServiceConstants.checkAndGetArray(result, new ServiceConstants.JSONArrayCallback() {
                @Override
                public void onResult(Boolean success, JSONArray array, ServiceConstants.ErrorHandler errorHandler) {
                    // Created before the null check, so the callback gets a non-null list, empty
                    // when the array is null.
                    List<PushContent> pushContents = new ArrayList<>();
                    if (array != null) {
                        // Read as the live client reads each entry; PushContentMoshiAdapter also fills analyticsStr.
                        JsonAdapter<Object> entryAdapter = new Moshi.Builder().build().adapter(Object.class);
                        PushContentMoshiAdapter pushContentAdapter = new PushContentMoshiAdapter();
                        // A malformed entry is logged and skipped while the rest still parse, so
                        // the result can be shorter than the array.
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                Object entry = entryAdapter.fromJson(array.getJSONObject(i).toString());
                                // The adapter takes a list, so each entry is wrapped alone; a
                                // failure then drops only that entry, and addAll keeps however
                                // many objects the adapter returns for it.
                                pushContents.addAll(pushContentAdapter.fromJson(Collections.singletonList(entry)));
                            }
                            catch (JSONException | IOException | JsonDataException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (uiCallback != null) {
                        // If uiCallback is null the response is still parsed, but nothing is
                        // delivered.
                        MainThread.handler.post(() -> uiCallback.onResult(success, pushContents, errorHandler));
                    }
                }
            });
        });
    }

    public static void requestTestNotification(final ResultCallback<JSONObject> uiCallback){
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject payLoad = new JSONObject();
        try {
            // If reading or adding the environment info throws, the error is swallowed and an
            // empty body is posted.
            payLoad.put(PushContentConstants.JSON_PARAM_ENV_INFO, EnvironmentInfo.getEnvInfo());
        } catch (Exception e) {
        }
        ApiClient.postWithHeaders(
                PushContentConstants.requestTestNotificationUrl(),
                payLoad,
                headerParams,
                (status, response) -> {
                    Logger.d(response);
                    // checkAndGetData yields a single JSON object, unlike the array path the list
                    // call uses.
                    ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                        @Override
                        public void onResult(Boolean success, JSONObject data, ServiceConstants.ErrorHandler errorHandler) {
                            if (uiCallback != null) {
                                MainThread.handler.post(() -> uiCallback.onResult(success, data, errorHandler));
                            }
                        }
                    });
                });
    }
}
