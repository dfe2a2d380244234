/*
 * Sends the community requests: applying for property service, reading a community by id or its
 * info, and joining by a verified code. Each method reads the current login token at call time,
 * builds a JSON body or query and hands it to ApiClient. The raw reply then goes to
 * ServiceConstants.checkAndGetData, which yields a success flag, a JSON object and an error
 * handler. Results reach the caller only through the ResultCallback; no method returns anything
 * directly.
 */
package com.norladex.cloudCommunity.model.community;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

/**
 * Each call sends the login token as the Authorization header and runs its callback through
 * MainThread.handler.
 */
public class CommunityService {
    public CommunityService() {
    }

    public static void applyService(String committees, String committeephone, String des, ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        // The token is read when the call is made, so a later login change does not affect a
        // request already built.
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();
        try {
            params.put("committee", committees);
            params.put("committeePhone", committeephone);
            // A null or empty des leaves the description key out of the body.
            if (des != null && des.length() != 0) {
                params.put("description", des);
            }
        } catch (JSONException e) {
        }

        // The reply's data object is passed through to the callback unparsed.
        ApiClient.postWithHeaders(CommunityConstants.getCommunityApplyServiceUrl(), params, headers, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String status, final String response) {
                Logger.d(response);
                ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                    @Override
                    public void onResult(Boolean isSuccess, final JSONObject content, final ServiceConstants.ErrorHandler error) {
                        if (resultCallback != null) {
                            MainThread.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultCallback.onResult(isSuccess, content, error);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public static void getCommunityInfo(String communityId, final ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        JSONObject params = new JSONObject();
        // The caller must pass a non-null resultCallback, since it is invoked here without a
        // check.
        ApiClient.getAsync(CommunityConstants.getCommunityInfo(communityId), params, headers, (status, response) -> {
            ServiceConstants.checkAndGetData(response, (isSuccess, content, error) -> {
                // The Community is built whatever isSuccess says. Because its constructor catches
                // each field, a failed reply still yields a Community, with defaults for every
                // field it could not read.
                Community community = new Community(content);
                MainThread.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resultCallback.onResult(isSuccess, community, error);
                    }
                });
            });
        });
    }

    public static void getOne(String communityId, final ResultCallback<Community> resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();
        ApiClient.getAsync(CommunityConstants.getCommunityById(communityId), params, headers, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String status, final String response) {
                Logger.d(response);
                ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                    @Override
                    public void onResult(Boolean isSuccess, JSONObject content, ServiceConstants.ErrorHandler error) {
                        // community is reassigned below, so it is not effectively final. That is
                        // why it is copied into communityCopy before the anonymous Runnable
                        // captures it.
                        Community community = null;
                        try {
                            community = new Community(content);
                        } catch (Exception e) {
                        }

                        if (resultCallback != null) {
                            // deliver the result on the main thread
                            final Community communityCopy = community;
                            MainThread.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultCallback.onResult(isSuccess, communityCopy, error);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public static void joinByCode(String verifiedCode, ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();
        try {
            // The code goes in the body under verifiedCode. The reply's data object is handed back
            // unparsed, on success and failure alike.
            params.put("verifiedCode", verifiedCode);
        } catch (JSONException e) {
        }

        ApiClient.postWithHeaders(CommunityConstants.getRegisterCommunityUrl(), params, headers, (status, response) -> {
            Logger.d("joinByCodeResponse==" + response);
            ServiceConstants.checkAndGetData(response, (isSuccess, content, error) -> {
                if (resultCallback != null) {
                    // deliver the result on the main thread
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(isSuccess, content, error);
                    });
                }
            });
        });
    }
}
