/*
 * Fetches notice lists from the server and returns them as lists of SystemNotice. Each call builds
 * an Authorization header from LoginUser, puts its filters into a JSON params object and sends an
 * asynchronous GET through ApiClient. ServiceConstants.checkAndGetArray takes the raw response and
 * reports a success flag and a JSONArray. Each element becomes a SystemNotice.
 */
package com.norladex.cloudCommunity.model.systemNotice;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;
import app.util.DateUtils;

/**
 * Both methods call the same list endpoint with type "communityApp" and differ only in their
 * filter parameters. Results reach uiCallback through MainThread.handler.
 */
public class SystemNoticeService {

    /**
     * Sends type "communityApp" and deadlineInOpenAfter, which is startDate in ISO form. LoginUser
     * must already be initialized; while getInstance returns null, reading the token throws before
     * any request is made.
     */
    public static void getNewestSystemNoticeList(Date startDate, final ResultCallback<ArrayList<SystemNotice>> uiCallback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();
        // If a put throws, the exception is dropped and the request goes out with whatever params
        // were already set.
        try {
            params.put(SystemNoticeConstants.TYPE, "communityApp");
            params.put(SystemNoticeConstants.DEADLINE_IN_OPEN_AFTER, DateUtils.formatIso(startDate));
        } catch (JSONException e) {

        }

        ApiClient.getAsync(SystemNoticeConstants.getSystemNoticeListUrl(), params, header, new ApiClient.ResponseCallback() {

            @Override
            public void didGetResponse(String url, String response) {
                Logger.d(response);

                ServiceConstants.checkAndGetArray(response, new ServiceConstants.JSONArrayCallback() {
                    @Override
                    public void onResult(Boolean success, JSONArray listJSONArray, final ServiceConstants.ErrorHandler errorHandler) {
                        final ArrayList<SystemNotice> list = new ArrayList<>();
                        // On failure the list stays empty and is still delivered, together with
                        // the errorHandler from checkAndGetArray.
                        if (success) {
                            // The try wraps the whole loop. If one element is not a JSON object,
                            // parsing stops there and the notices read before it are delivered
                            // with success still true.
                            try {
                                for (int i = 0; i < listJSONArray.length(); i++) {
                                    list.add(new SystemNotice(listJSONArray.getJSONObject(i)));
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // With a null uiCallback the response is parsed and then discarded.
                        // Otherwise onResult is posted to MainThread.handler rather than called
                        // inside the response callback.
                        if (uiCallback != null) {
                            MainThread.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uiCallback.onResult(success, list, errorHandler);
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * Pages the list with skip=skipCount and a fixed limit of 20, so a caller stepping through
     * pages would pass 0, then 20, then 40. Parsing and delivery work as in
     * getNewestSystemNoticeList: the list is empty on failure, and parsing stops at the first
     * element that is not a JSON object.
     */
    public static void getSystemNoticeList(int skipCount, final ResultCallback<ArrayList<SystemNotice>> uiCallback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();
        try {
            params.put(SystemNoticeConstants.TYPE, "communityApp");
            params.put(SystemNoticeConstants.SKIP, skipCount);
            params.put(SystemNoticeConstants.LIMIT, 20);
        } catch (JSONException e) {

        }

        ApiClient.getAsync(SystemNoticeConstants.getSystemNoticeListUrl(), params, header, new ApiClient.ResponseCallback() {

            @Override
            public void didGetResponse(String url, String response) {
                Logger.d(response);

                ServiceConstants.checkAndGetArray(response, new ServiceConstants.JSONArrayCallback() {
                    @Override
                    public void onResult(Boolean success, JSONArray listJSONArray, final ServiceConstants.ErrorHandler errorHandler) {
                        final ArrayList<SystemNotice> list = new ArrayList<>();
                        if (success) {
                            try {
                                for (int i = 0; i < listJSONArray.length(); i++) {
                                    list.add(new SystemNotice(listJSONArray.getJSONObject(i)));
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        if (uiCallback != null) {
                            MainThread.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uiCallback.onResult(success, list, errorHandler);
                                }
                            });
                        }
                    }
                });

            }
        });
    }

}
