/*
 * Wraps the app's user-related server calls: profile and settings updates, fetching the signed-in
 * user, creator and guide data, avatars, push-device installation, registration and login,
 * feedback, reports, household switching and leaving, logout, and a village list. Most methods
 * follow one path: build a JSONObject body, put LoginUser's token into an Authorization header,
 * send through ApiClient, hand the raw response string to a ServiceConstants check helper, then
 * post the caller's callback onto MainThread.mainHandler. LoginUser is the shared state; most
 * calls read its token or object id, and getMyUserInfo writes fresh data back into it. The three
 * setting updaters all funnel into updateSelfInfo(JSONObject, ...), while updateUserVillageList
 * instead uses a Retrofit Call and stores its result in GlobalSets.
 */
package com.norladex.cloudCommunity.model.user;

import android.content.Context;
import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norladex.cloudCommunity.model.BaseResponseV3;
import com.norladex.cloudCommunity.model.EnvironmentInfo;
import com.norladex.cloudCommunity.model.ReportConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.googleplace.GoogleLocationSerivce;
import com.norladex.cloudCommunity.model.verify.VerifyPhoneConstants;
import com.norladex.cloudCommunity.model.villagePost.GetVillageListResponse;
import com.norladex.cloudCommunity.model.villagePost.VillagePostServiceKt;
import com.norladex.cloudCommunity.utils.AnalyticsUtils;
import com.norladex.cloudCommunity.utils.GlobalSets;
import com.norladex.cloudCommunity.utils.LocationHelper;

import callback.StringCallback;
import callback.ResultCallback;

import analytics.GaTrackHelper;

import util.MainThread;
import logging.Logger;

import app.util.ApiClient;
import app.util.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields; every member is static, and each request method hands its outcome to a callback
 * rather than returning it.
 */
public class UserService {

    /**
     * Sends the caller's body unchanged as a PUT. Unlike the no-argument overload, uiCallback is
     * used without a null check, so callers must pass one. The setting helpers near the end
     * forward their callbacks here as they are.
     */
    public static void updateSelfInfo(JSONObject body, final ResultCallback uiCallback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        // The URL is built from LoginUser's current object id, so the update always targets the
        // signed-in user's own record.
        ApiClient.putAsync(UserConstants.getUpdateUserUrl(LoginUser.getInstance().getObjectId()), body, header, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String url, String response) {
                ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                    @Override
                    public void onResult(final Boolean ok, final JSONObject result, final ServiceConstants.ErrorHandler errorHandler) {
                        // Posting through MainThread.mainHandler runs the UI callback on that
                        // handler's thread, whatever thread delivered the response.
                        MainThread.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uiCallback.onResult(ok, result, errorHandler);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends only the full name, phone and email cached in LoginUser, so callers set new values on
     * LoginUser first and then call this. A null uiCallback is allowed here.
     */
    public static void updateSelfInfo(final ResultCallback uiCallback) {

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        // A JSONException is swallowed, and the request is still sent with whatever keys were put
        // before it.
        try {
            body.put("fullname", LoginUser.getInstance().getFullName());
            body.put("phone", LoginUser.getInstance().getPhone());
            body.put("email", LoginUser.getInstance().getEmail());
        } catch (JSONException e) {
        }

        ApiClient.putAsync(UserConstants.getUpdateUserUrl(LoginUser.getInstance().getObjectId()), body, header, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String url, String response) {
                Logger.debug(response);
                ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                    @Override
                    public void onResult(final Boolean ok, final JSONObject result, final ServiceConstants.ErrorHandler errorHandler) {
                        MainThread.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uiCallback != null)
                                    uiCallback.onResult(ok, result, errorHandler);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * GET with an empty body. The result is wrapped in a User on every response, failed ones
     * included, so the callback's data is always a User object rather than raw JSON.
     */
    public static void getCreatorInfo(String creatorId, final ResultCallback resultCallback) {
        JSONObject body = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.getAsync(UserConstants.getCreatorInfoUrl(creatorId),
                body,
                header,
                ((url, response) -> ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> MainThread.mainHandler.post(() -> {
                    User creator = new User(result);
                    if (resultCallback != null) {
                        resultCallback.onResult(ok, creator, errorHandler);
                    }
                }))));

    }

    /**
     * Passes the result JSON through unchanged. The raw response is logged on the response thread
     * before the hand-off to the main thread.
     */
    public static void getGuideInfo(final ResultCallback resultCallback) {
        JSONObject body = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.getAsync(UserConstants.getGuideInfoUrl(),
                body,
                header,
                (url, response) -> ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> {
                    Logger.debug("getGuideInfo==" + response);
                    MainThread.mainHandler.post(() -> {
                        if (resultCallback != null) {
                            resultCallback.onResult(ok, result, errorHandler);
                        }
                    });
                }));

    }

    /**
     * Describes the device in the request body: app version, Build.MODEL, the fixed type "android"
     * and the OS release. On success the returned user data also refreshes LoginUser.
     */
    public static void getMyUserInfo(final ResultCallback resultCallback) {
        JSONObject body = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        try {
            // The same literal app version string also appears in installationWithoutCallback.
            // Changing one of them leaves the other as it is.
            body.put("appVersion", "2.85.3");
            body.put("deviceModel", android.os.Build.MODEL);
            body.put("deviceType", "android");
            // A release of "13" is sent as "Android 13".
            body.put("osVersion", "Android " + android.os.Build.VERSION.RELEASE);
        } catch (Exception ignored) {
        }
        ApiClient.getAsync(UserConstants.getGetMeUrl(),
                body,
                header,
                (url, response) -> ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> MainThread.mainHandler.post(() -> {
                    // setUserData runs before the callback, so a caller that reads LoginUser
                    // inside its callback already sees the new data.
                    if (ok) {
                        LoginUser.getInstance().setUserData(result);
                    }
                    if (resultCallback != null) {
                        resultCallback.onResult(ok, result, errorHandler);
                    }
                })));

    }

    /**
     * Uses checkAndGetString instead of checkAndGetData, so the callback's result is a String and
     * not a JSONObject.
     */
    public static void getPersonalMailBarcode(ResultCallback uiCallback) {

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        ApiClient.getAsync(UserConstants.getPersonalMailBarcode(), new JSONObject(), header, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(final String url, final String response) {
                ServiceConstants.checkAndGetString(response, new ServiceConstants.StringCallback() {
                    @Override
                    public void onResult(final Boolean ok, final String result, final ServiceConstants.ErrorHandler errorHandler) {
                        MainThread.mainHandler.post(() -> {
                            if (uiCallback != null)
                                uiCallback.onResult(ok, result, errorHandler);
                        });
                    }
                });
            }
        });
    }

    /**
     * Response parsing runs on the response thread, and only the finished list is posted to the
     * main thread. The callback always receives a List of FileObject, never raw JSON.
     */
    public static void getUserAvatars(final ResultCallback resultCallback) {

        JSONObject body = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.getAsync(UserConstants.getUserAvatars(), body, header, ((url, response) -> ServiceConstants.checkAndGetArray(response, (ok, result, errorHandler) -> {
            List<FileObject> fileObjectList = new ArrayList<>();
            if (ok) {
                Logger.debug("getUserAvatars==" + response);
                // A JSONException at any element stops the loop but keeps the objects parsed
                // before it. For example, if the third of five items lacks "image", the list holds
                // two entries and ok stays true.
                try {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject avatarJson = result.getJSONObject(i);
                        JSONObject pic = avatarJson.getJSONObject("image");
                        FileObject fileObject = new FileObject(pic);
                        fileObjectList.add(fileObject);
                    }
                } catch (JSONException e) {
                }
            }
            // On failure the callback still receives an empty list, never null.
            MainThread.mainHandler.post(() -> {
                if (resultCallback != null) {
                    resultCallback.onResult(ok, fileObjectList, errorHandler);
                }
            });
        })));
    }

    /**
     * Registers a push device token for the signed-in user with a POST. The callback is used
     * without a null check and receives the new installation's objectId as a String.
     */
    public static void installation(String deviceToken, String appVersion, final ResultCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        try {
            body.put("deviceType", "android");
            body.put("deviceToken", deviceToken);
            body.put("appVersion", appVersion);
        } catch (JSONException e) {
        }
        ApiClient.postWithHeaders(UserConstants.getInstallationUrl(), body, header, (url, response) -> {
            Logger.debug("installation:" + response);
            ServiceConstants.checkAndGetData(response, (ok, data, errorHandler) -> {
                // If data lacks "objectId", or the lookup throws, the callback gets an empty
                // string, while ok is passed through as the server reported it.
                String installId = "";
                try {
                    installId = data.getString("objectId");
                } catch (Exception ignored) {
                }
                // The copy is needed because a lambda may only capture effectively final locals,
                // and installId is reassigned inside the try.
                final String finalInstallId = installId;
                MainThread.mainHandler.post(() -> callback.onResult(ok, finalInstallId, errorHandler));
            });
        });
    }


    /**
     * Asks Firebase for the instance token asynchronously and calls installation only from the
     * success listener. On failure nothing is sent. The empty lambda meets installation's need for
     * a non-null callback.
     */
    public static void installationWithoutCallback() {
        String currentVersion = "2.85.3";
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> installation(instanceIdResult.getToken(), currentVersion, (ok, data, errorHandler) -> {
                }));
    }


    /**
     * Sent with postPublic and no Authorization header, since there is no session yet. "utm" is
     * added only when AnalyticsUtils reports one. callback must not be null.
     */
    public static void register(String nickname, ResultCallback callback) {
        // Any JSONException is swallowed, so a failed put still sends the keys added before it.
        JSONObject body = new JSONObject();
        try {
            body.put("fullname", nickname);
            // The same loginTarget value is sent by logInInBackground and verifyCodeForLogin.
            body.put("loginTarget", "communityApp");
            body.put("envInfo", EnvironmentInfo.getEnvInfo());
            if (AnalyticsUtils.hasUtm()) {
                body.put("utm", AnalyticsUtils.buildUtmJson());
            }
        } catch (JSONException e) {
        }

        Logger.debug("login: userName: " + nickname);
        // The result is passed through as the raw data JSONObject. What to do with it is left to
        // the caller.
        ApiClient.postAsync(UserConstants.getRegister(), body, (url, response) -> {
            Logger.debug(response);
            ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> {
                MainThread.mainHandler.post(() -> {
                    callback.onResult(ok, result, errorHandler);
                });
            });
        });
    }


    /**
     * Posts a rating with its comment and environment info to the review-log URL. star goes out as
     * an int with no range check here, and resultCallback is used without a null check.
     */
    public static void sendFeedback(int star, String comment, ResultCallback resultCallback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject body = new JSONObject();
        try {
            body.put("star", star);
            body.put("comment", comment);
            body.put("envInfo", EnvironmentInfo.getEnvInfo());
        } catch (JSONException e) {
        }

        ApiClient.postWithHeaders(UserConstants.getReviewLogs(), body, header, (url, response) -> {
            Logger.debug(response);
            ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> {
                MainThread.mainHandler.post(() -> {
                    resultCallback.onResult(ok, result, errorHandler);
                });
            });
        });
    }

    /**
     * The body holds only the message text. A null uiCallback is allowed.
     */
    public static void sendPrivateMessage(String content, final ResultCallback uiCallback) {
        JSONObject body = new JSONObject();
        try {
            body.put("content", content);
        } catch (Exception ignored) {
        }

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        ApiClient.postWithHeaders(UserConstants.getPrivateMessagesUrl(), body, header,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void didGetResponse(String url, final String response) {
                        Logger.debug(response);
                        ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                            @Override
                            public void onResult(final Boolean ok, final JSONObject result, final ServiceConstants.ErrorHandler errorHandler) {
                                MainThread.mainHandler.post(() -> {
                                    if (uiCallback != null) {
                                        uiCallback.onResult(ok, result, errorHandler);
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * The caller builds the whole body, and it is posted unchanged to the URL from
     * ReportConstants. resultCallback must not be null.
     */
    public static void sendReport(JSONObject body, ResultCallback resultCallback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.postWithHeaders(ReportConstants.getUserFeedbacksUrl(), body, header,
                (url, response) -> {
                    Logger.debug(response);
                    ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> {
                        MainThread.mainHandler.post(() -> {
                            resultCallback.onResult(ok, result, errorHandler);
                        });
                    });

                });
    }

    //发送切换记录
    private static void sendUserSwitchHouseLog(Context context) {
        LocationHelper.getInstance();
        // With no last known location the method does nothing, so no analytics event is logged.
        LatLng latLng = LocationHelper.getLastKnownLatLng(context);
        if (latLng != null) {
            // Reverse-geocodes the coordinates, then logs a community-switch event whose user
            // properties carry both the delivery location held by AnalyticsUtils and the newly
            // geocoded one.
            GoogleLocationSerivce.getGeoFromGPSByGeocoder(context, latLng.latitude,
                    latLng.longitude, (ok, data, errorHandler) -> {
                        // Only data is checked; a non-null result is logged even if ok is false,
                        // and a null result skips logging.
                        if (data != null) {
                            DeliveryLocation l = new DeliveryLocation(data);
                            GaTrackHelper.logCommunitySwitch(context,
                                    GaTrackHelper.buildUserPropertiesBundle(AnalyticsUtils.getAaid(context),
                                            LoginUser.getInstance().isValidUser(),
                                            AnalyticsUtils.getDeliveryLocation(), l));
                        }
                    });
        }
    }

    /**
     * houseType selects the key the id is sent under: 1 sends {"houseId": id}, and any other
     * value, such as 0 or 2, sends {"familyId": id}.
     */
    public static void switchCurrentHouse(final Context context, final String householdId, final int houseType, final ResultCallback resultCallback) {
        JSONObject body = new JSONObject();
        try {
            if (houseType == 1) {
                body.put("houseId", householdId);
            } else {
                body.put("familyId", householdId);
            }
        } catch (Exception ignored) {
        }

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.putAsync(UserConstants.getSwitchHouseUrl(), body, header, (url, response) -> ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> MainThread.mainHandler.post(() -> {
            // Both side effects run only on success and before the callback is invoked.
            if (ok) {
                //刷新数据
                PrefsStore.putBoolean(context, "REF_REFRESH_DATA", true);
                //发送切换记录
                sendUserSwitchHouseLog(context);
            }
            // Because the preference is written first, a caller that checks REF_REFRESH_DATA
            // inside this callback already sees true.
            if (resultCallback != null) {
                resultCallback.onResult(ok, result, errorHandler);
            }
        })));
    }

    /**
     * The URL combines the signed-in user's object id with houseId, and the optional note travels
     * in the body of the PUT.
     */
    public static void leaveHouse(String houseId, String note, final ResultCallback uiCallback) {

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject body = new JSONObject();
        try {
            body.put("note", note);
        } catch (Exception ignored) {
        }

        ApiClient.putAsync(UserConstants.getLeaveHouseUrl(LoginUser.getInstance().getObjectId(), houseId), body, header, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String url, String response) {
                ServiceConstants.checkAndGetData(response, (ok, result, errorHandler) -> MainThread.mainHandler.post(() -> {
                    if (uiCallback != null) {
                        uiCallback.onResult(ok, result, errorHandler);
                    }
                }));
            }
        });

    }

    /**
     * Uses postAsync without an Authorization header, since there is no session yet. Only the
     * username is logged, not the password. uiCallback is used without a null check.
     */
    public static void logInInBackground(String userName, String password,
                                         final ResultCallback uiCallback) {
        JSONObject body = new JSONObject();
        try {

            body.put("username", userName);
            body.put("password", password);
            body.put("loginTarget", "communityApp");
        } catch (JSONException e) {
        }

        Logger.debug("login: userName: " + userName);
        ApiClient.postAsync(UserConstants.getLoginUrl(), body,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void didGetResponse(String url, final String response) {
                        Logger.debug(response);
                        ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                            @Override
                            public void onResult(final Boolean ok, final JSONObject result, final ServiceConstants.ErrorHandler errorHandler) {
                                MainThread.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uiCallback.onResult(ok, result, errorHandler);
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Counterpart of installation: the device token goes in the URL of a DELETE, and the body
     * stays empty.
     */
    public static void uninstallation(String deviceToken, final ResultCallback uiCallback) {

        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject body = new JSONObject();

        ApiClient.deleteAsync(UserConstants.getUninstallationUrl(deviceToken), body, header, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String url, String response) {
                Logger.debug(response);
                ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                    @Override
                    public void onResult(final Boolean ok, final JSONObject result, final ServiceConstants.ErrorHandler errorHandler) {
                        MainThread.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uiCallback != null)
                                    uiCallback.onResult(ok, result, errorHandler);
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Nests an int value one level deep. For example, key "k" with value 1 sends
     * {"setting":{"k":1}} through updateSelfInfo, which needs a non-null callback.
     */
    public static void updateUserEventNoticePushSetting(String key, int value, final ResultCallback resultCallback) {
        JSONObject body = new JSONObject();

        try {
            JSONObject settingObject = new JSONObject();

            settingObject.put(key, value);
            body.put("setting", settingObject);
        } catch (Exception ignored) {
        }

        updateSelfInfo(body, resultCallback);
    }


    /**
     * Nests a boolean two levels deep. Key "k" with value true sends
     * {"setting":{"push":{"k":true}}}.
     */
    public static void updateUserPushSetting(String key, boolean value, final ResultCallback resultCallback) {
        Logger.debug("updateUserPushSetting :" + value);

        JSONObject body = new JSONObject();

        try {
            JSONObject settingObject = new JSONObject();
            JSONObject pushObject = new JSONObject();

            pushObject.put(key, value);
            settingObject.put("push", pushObject);
            body.put("setting", settingObject);
        } catch (Exception ignored) {
        }

        updateSelfInfo(body, resultCallback);
    }


    /**
     * Like updateUserEventNoticePushSetting but with a boolean. Key "k" with false sends
     * {"setting":{"k":false}}.
     */
    public static void updateUserSetting(String key, boolean value, final ResultCallback resultCallback) {

        JSONObject body = new JSONObject();

        try {
            JSONObject settingObject = new JSONObject();

            settingObject.put(key, value);
            body.put("setting", settingObject);
        } catch (Exception ignored) {
        }

        updateSelfInfo(body, resultCallback);
    }

    /**
     * Fetches the village list for the signed-in user's phone and token through Retrofit's
     * enqueue. The outcome is stored in GlobalSets under GLOBAL_SETS_KEY_VILLAGE_POST instead of
     * being passed to a callback.
     */
    public static void updateUserVillageList() {
        VillagePostServiceKt.getVillagePostService().getVillageListCall(
                LoginUser.getInstance().getPhone(),
                LoginUser.getInstance().getToken()
        ).enqueue(new Callback<BaseResponseV3<GetVillageListResponse>>() {
            @Override
            public void onResponse(Call<BaseResponseV3<GetVillageListResponse>> call, Response<BaseResponseV3<GetVillageListResponse>> response) {
                BaseResponseV3<GetVillageListResponse> body = response.body();
                // A missing body returns before any change to GlobalSets.
                if (body == null) {
                    return;
                }
                boolean ok = body.getOk();
                // A response the server marks as not ok empties the stored set.
                if (!ok) {
                    GlobalSets.getInstance().clearSet("GLOBAL_SETS_KEY_VILLAGE_POST");
                } else {
                    List<com.norladex.cloudCommunity.model.villagePost.Address> list = body.getResult().getList();
                    // Each address becomes county, district and village joined with no separator
                    // and followed by a comma. Entries A/B/C and D/E/F give "ABC,DEF,", with a
                    // trailing comma. An empty list still passes an empty builder to addItem.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        com.norladex.cloudCommunity.model.villagePost.Address address = list.get(i);
                        sb.append(address.getCounty())
                                .append(address.getDistrict())
                                .append(address.getVillage()).append(",");
                    }
                    // The whole list is added as one joined item, not one item per address.
                    GlobalSets.getInstance().addItem("GLOBAL_SETS_KEY_VILLAGE_POST", sb.toString());
                }
            }

            // A transport failure leaves GlobalSets unchanged.
            @Override
            public void onFailure(Call<BaseResponseV3<GetVillageListResponse>> call, Throwable t) {
            }
        });

    }


    /**
     * The raw response string goes straight to the callback with "" as the second argument,
     * without checkAndGetData. The caller therefore hears back whatever the server answered.
     */
    public static void userLogout(final StringCallback logoutCallback) {
        JSONObject body = new JSONObject();
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", LoginUser.getInstance().getToken());
        ApiClient.postWithHeaders(UserConstants.getLogoutUrl(), body, header,
                (url, response) -> MainThread.mainHandler.post(() -> {
                    if (logoutCallback != null) {
                        logoutCallback.onResult(response, "");
                    }
                }));
    }

    /**
     * The header map stays empty because no session exists yet. The phone and code go in the body
     * together with the environment info and, when present, the utm data.
     */
    public static void verifyCodeForLogin(String phone, String code, final ResultCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("code", code);
            body.put("loginTarget", "communityApp");
            body.put("envInfo", EnvironmentInfo.getEnvInfo());

            if (AnalyticsUtils.hasUtm()) {
                body.put("utm", AnalyticsUtils.buildUtmJson());
            }
        } catch (JSONException e) {
        }
        ApiClient.postWithHeaders(VerifyPhoneConstants.getSendVerifyCodeForLoginUrl(), body, header, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String url, String response) {
                Logger.debug(response);
                ServiceConstants.checkAndGetData(response,
                        (ok, result, errorHandler) -> {
                            // The null check happens before posting, so with a null callback
                            // nothing is queued on the main thread.
                            if (callback != null) {
                                MainThread.mainHandler.post(() -> callback.onResult(ok, result, errorHandler));
                            }
                        });
            }
        });
    }

}
