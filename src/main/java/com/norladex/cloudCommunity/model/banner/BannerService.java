/*
 * Fetches a single banner or a list of banners for a placement and location, sending the user's
 * Authorization header and a body built by getLocationInfoJSONObject. Responses are logged,
 * checked by ServiceConstants, converted to Banner objects, and posted to an optional callback on
 * the main thread.
 */
package com.norladex.cloudCommunity.model.banner;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class BannerService {

    public static void getBannerById(String placement, String communityId, String county, String district, String bannerId, ResultCallback<Banner> resultCallback) {
        final HashMap<String, String> headers = new HashMap<>();
        LoginUser loginUser = LoginUser.getInstance();
        headers.put("Authorization", loginUser.getToken());
        JSONObject jsonObject = getLocationInfoJSONObject(placement, communityId, county, district);
        ApiClient.getAsync(BannerConstants.getBannerByIdUrl(bannerId), jsonObject, headers, (code, response) -> {
            Logger.d(response);
            ServiceConstants.checkAndGetData(response, (success, jsonObject1, message) -> {
                if (resultCallback != null) {
                    // A Banner is built even on failure; because every field is guarded, it then
                    // holds default values.
                    MainThread.handler.post(() -> resultCallback.onResult(success, new Banner(jsonObject1), message));
                }
            });
        });
    }

    public static void getBannerList(String placement, String communityId, String county, String district, ResultCallback<List<Banner>> resultCallback) {
        final HashMap<String, String> headers = new HashMap<>();
        LoginUser loginUser = LoginUser.getInstance();
        headers.put("Authorization", loginUser.getToken());
        JSONObject jsonObject = getLocationInfoJSONObject(placement, communityId, county, district);
        ApiClient.getAsync(BannerConstants.getBannerListUrl(), jsonObject, headers, (code, response) -> {
            Logger.d(response);
            // On failure the callback gets an empty list with success false.
            ServiceConstants.checkAndGetArray(response, (success, jsonArray, message) -> {
                List<Banner> bannerList = new ArrayList<>();
                if (success) {
                    // A single try wraps the whole loop, so an entry that throws stops parsing;
                    // banners parsed before it are kept and the rest are dropped.
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Logger.d("banner: jsonObject: pos: " + i + ": " + jsonArray.getJSONObject(i).toString());
                            Banner banner = new Banner(jsonArray.getJSONObject(i));
                            bannerList.add(banner);
                        }
                        Logger.d("banner: list: " + bannerList.size());
                    } catch (Exception e) {
                        Logger.d("banner: error: " + e.toString());
                    }
                }
                // A null callback is allowed, in which case the result is discarded.
                if (resultCallback != null) {
                    MainThread.handler.post(() -> resultCallback.onResult(success, bannerList, message));
                }
            });
        });
    }

    /**
     * communityId must not be null, because its length is read without a null check and the
     * resulting exception is not caught here. County and district are dropped when they are null
     * or empty; for example ("home", "", null, "d1") gives {"placement":"home","district":"d1"}.
     */
    private static JSONObject getLocationInfoJSONObject(String placement, String communityId, String county, String district) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BannerConstants.PARAM_PLACEMENT, placement);
            if (communityId.length() > 0) {
                jsonObject.put(BannerConstants.PARAM_COMMUNITY_ID, communityId);
            }
            if (county != null && county.length() > 0) {
                jsonObject.put(BannerConstants.PARAM_COUNTY, county);
            }
            if (district != null && district.length() > 0) {
                jsonObject.put(BannerConstants.PARAM_DISTRICT, district);
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
