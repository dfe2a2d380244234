/*
 * Sends fire-and-forget analytics posts with the login token. App icon clicks and push message
 * clicks go as event records to the analysisExplorations endpoint, and deep-link UTM data goes to
 * userAccessLogs. Each public method builds a JSON body and passes it to one shared post helper,
 * which only logs the server's reply.
 */
package com.norladex.cloudCommunity.model.analysisExplorations;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norladex.cloudCommunity.model.EnvironmentInfo;
import com.norladex.cloudCommunity.model.user.LoginUser;

import java.util.HashMap;

import org.json.JSONObject;

import logging.Logger;

import app.util.ApiClient;

public class AnalysisExplorationsService {
    private static final String TAG = "AnalysisExplorationsService";

    /**
     * Callers get no result; the response is only written to the info log, so failures surface
     * nowhere else.
     */
    public static void postAnalysisExplorations(String url, HashMap<String, String> header, JSONObject json) {
        ApiClient.postWithHeaders(url, json, header, (requestId, r) -> {
            Logger.info(TAG, "postAnalysisExplorations result:" + r);
        });
    }

    public static void postAppIconClickEvent(String appIconKey) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        // The body is {event: "clickAppIcon", data: {appIconSettingId: key}}; a failure while
        // building it is swallowed, and the body is posted as far as it got.
        JSONObject postJson = new JSONObject();
        try {
            postJson.put(AnalysisExplorationsConstants.JSON_KEY_EVENT, AnalysisExplorationsConstants.EVENT_APP_ICON_SETTING_ID);
            postJson.put(AnalysisExplorationsConstants.JSON_KEY_DATA, new JSONObject()
                    .put(AnalysisExplorationsConstants.PARAM_APP_ICON_KEY, appIconKey));
        } catch (Exception e) {}

        postAnalysisExplorations(AnalysisExplorationsConstants.getAnalysisExplorationsUrl(), header, postJson);
    }

    public static void postPushNotificationLog(String pushMessageId, String source) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject postJson = new JSONObject();
        try {
            postJson.put(AnalysisExplorationsConstants.JSON_KEY_EVENT, AnalysisExplorationsConstants.EVENT_CLICK_PUSH_MESSAGE);
            // pushMessageId is parsed as JSON object text and source is added into it; if parsing
            // fails, data is left out but the event is still posted.
            postJson.put(AnalysisExplorationsConstants.JSON_KEY_DATA, new JSONObject(pushMessageId)
                    .put(AnalysisExplorationsConstants.JSON_KEY_SOURCE, source));
        } catch (Exception e) {}

        postAnalysisExplorations(AnalysisExplorationsConstants.getAnalysisExplorationsUrl(), header, postJson);
    }

    /**
     * 將DeeplinkUtm資料post到userAccessLogs
     * @param campaignTitle appId
     * @param objectId 使用者 id，空字串時不帶入
     * @param campaignJson utm 資料，無內容時不帶入
     * @param firstLaunchAction action
     */
    public static void postDeepLinkUtmToUserAccessLogs(String campaignTitle, String objectId, JSONObject campaignJson, String firstLaunchAction) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject postJson = new JSONObject();
        try {
            postJson.put(AnalysisExplorationsConstants.PARAM_KEY_APP_ID, campaignTitle);
            postJson.put(AnalysisExplorationsConstants.PARAM_KEY_OS, "android");
            postJson.put("envInfo", EnvironmentInfo.getEnvInfo());
            // objectId must not be null: an empty one only omits userId, while null throws, which
            // the catch records in Crashlytics before the partial body is posted.
            if (!objectId.isEmpty()) {
                postJson.put(AnalysisExplorationsConstants.PARAM_KEY_USER_ID, objectId);
            }
            postJson.put(AnalysisExplorationsConstants.PARAM_KEY_ACTION, firstLaunchAction);
            // Likewise campaignJson must not be null; an empty object leaves utm out.
            if (campaignJson.length() > 0) {
                postJson.put(AnalysisExplorationsConstants.PARAM_KEY_UTM, campaignJson);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        postAnalysisExplorations(AnalysisExplorationsConstants.getUserAccessLogsUrl(), header, postJson);
    }

}
