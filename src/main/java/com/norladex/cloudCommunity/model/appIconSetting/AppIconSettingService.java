/*
 * Sends asynchronous requests for app icon settings and hands the results to callers on the main
 * thread. Every method sets the Authorization header from LoginUser and builds a JSON body. Each
 * one calls ApiClient, lets ServiceConstants split the response into a success flag, data and
 * message, and then posts the callback through MainThread.handler.
 */
package com.norladex.cloudCommunity.model.appIconSetting;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class AppIconSettingService {

    /**
     * Sends the logged-in user's county and district so the server can judge availability for that
     * address. On success the callback gets a parsed AppIconSetting; on failure it gets null and
     * the server message.
     */
    public static void checkAppIconSettingAvailability(String appIconSettingId, ResultCallback<AppIconSetting> resultCallback) {
        final HashMap<String, String> headers = new HashMap<>();
        LoginUser loginUser = LoginUser.getInstance();
        headers.put("Authorization", loginUser.getToken());
        JSONObject jsonObject = new JSONObject();
        try {
            // If reading the contact address throws, the exception is swallowed and the request
            // goes out without county or district.
            String county = loginUser.getContactAddress().getCounty();
            String district = loginUser.getContactAddress().getDistrict();
            jsonObject.put(AppIconSettingConstants.JSON_KEY_COUNTY, county);
            jsonObject.put(AppIconSettingConstants.JSON_KEY_DISTRICT, district);
        } catch (Exception ignored) {
        }
        ApiClient.getAsync(AppIconSettingConstants.getAppIconSettingAvailabilityUrl(appIconSettingId), jsonObject, headers, (code, response) -> {
            ServiceConstants.checkAndGetData(response, (success, jsonObject1, message) -> {
                if (success) {
                    AppIconSetting appIconSetting = new AppIconSetting(jsonObject1);
                    MainThread.handler.post(() -> resultCallback.onResult(true, appIconSetting, null));
                } else {
                    MainThread.handler.post(() -> resultCallback.onResult(false, null, message));
                }
            });
        });
    }

    public static void getAppIconSetting(ResultCallback<List<AppIconSetting>> resultCallback) {
        // Sends empty strings, so the county and district keys are still present in the body with
        // "" as their value.
        getAppIconSetting("", "", resultCallback);
    }

    public static void getAppIconSetting(String county, String district, ResultCallback<List<AppIconSetting>> resultCallback) {
        final HashMap<String, String> headers = new HashMap<>();
        LoginUser loginUser = LoginUser.getInstance();
        headers.put("Authorization", loginUser.getToken());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppIconSettingConstants.JSON_KEY_COUNTY, county);
            jsonObject.put(AppIconSettingConstants.JSON_KEY_DISTRICT, district);
        } catch (Exception ignored) {
        }
        ApiClient.getAsync(AppIconSettingConstants.getGetAppiconSettingUrl(), jsonObject, headers, (code, response) -> {
            // Lists are parsed on a new thread, not on the response thread, and the result is then
            // posted to the main thread. On failure the callback still gets an empty list, with
            // success set to false.
            ServiceConstants.checkAndGetArray(response, (success, jsonArray, message) -> {
                List<AppIconSetting> appIconSettings = new ArrayList<>();
                // 長時間的操作
                new Thread(() -> {
                    if (success) {
                        if (jsonArray != null) {
                            for (int index = 0; index < jsonArray.length(); ++index) {
                                try {
                                    // An entry whose parsing throws is skipped and the loop goes
                                    // on, so one bad entry drops only itself.
                                    AppIconSetting appIconSetting = new AppIconSetting(jsonArray.getJSONObject(index));
                                    Logger.d("AppIconSetting jsonObject = " + jsonArray.getJSONObject(index).toString());
                                    appIconSettings.add(appIconSetting);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(success, appIconSettings, message);
                    });
                }).start();
            });
        });
    }

    /**
     * Reports the user's choice in a confirmation prompt and receives NotificationData in return.
     */
    public static void getAppIconSettingConfirmAction(String appIconSettingId, boolean isOk, ResultCallback<NotificationData> resultCallback) {
        final HashMap<String, String> headers = new HashMap<>();
        LoginUser loginUser = LoginUser.getInstance();
        String token = loginUser.getNoPrefixToken();
        // The header is added only when the unprefixed token is non-empty, so a request without a
        // login goes out with no Authorization header.
        if (!token.isEmpty()) {
            headers.put("Authorization", loginUser.getToken());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // isOk maps to the action "ok", otherwise "cancel".
            jsonObject.put("action", isOk ? "ok" : "cancel");
        } catch (Exception ignored) {
        }
        ApiClient.getAsync(AppIconSettingConstants.getConfirmActionsUrl(appIconSettingId), jsonObject, headers, (code, response) -> {
            ServiceConstants.checkAndGetData(response, (success, jsonObject1, message) -> {
                // NotificationData is built even when success is false, from whatever data object
                // the check returned.
                NotificationData notificationData = new NotificationData(jsonObject1);
                MainThread.handler.post(() -> resultCallback.onResult(success, notificationData, message));
            });
        });
    }
}
