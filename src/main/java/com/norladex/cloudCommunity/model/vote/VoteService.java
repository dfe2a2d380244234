/*
 * Loads pages of votes and records a user's approve or disapprove choice through the server API.
 * getList turns optional date bounds into query filters, fetches the list, and decodes each array
 * entry into a Vote with Moshi. setVote posts the choice to that vote's own URL. Both send the
 * login token as the Authorization header and deliver results to the caller's callback through the
 * main thread handler.
 */
package com.norladex.cloudCommunity.model.vote;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import app.util.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

public class VoteService {
    /**
     * A null or empty date adds no bound, and each non-empty date becomes one filter whose key
     * depends on its inclusive flag. For example, a latest date with inclusive false and a null
     * earliest date sends enabledOnly true, createdBefore with that date, and limit 50.
     */
    public static void getList(
            String previousVotesLastestDate,
            String previousVotesEarliestDate,
            boolean isPreviousLastestDateInclusive,
            boolean isPreviousEarliestDateInclusive,
            final ResultCallback uiCallback){

        Logger.d("beforeDate = " + previousVotesLastestDate);
        Logger.d("afterDate = " + previousVotesEarliestDate);

        JSONObject queryParams = new JSONObject();
        try {
            // Added on every call, so the query always asks for enabled votes only.
            queryParams.put("enabledOnly", true);
            if (previousVotesLastestDate != null && previousVotesLastestDate.length() != 0) {
                if (isPreviousLastestDateInclusive == true){
                    queryParams.put("createdBeforeOrEqualTo", previousVotesLastestDate);
                }
                else {
                    queryParams.put("createdBefore", previousVotesLastestDate);
                }
            }
            if (previousVotesEarliestDate != null && previousVotesEarliestDate.length() != 0) {
                if (isPreviousEarliestDateInclusive == true){
                    queryParams.put("createdAfterOrEqualTo", previousVotesEarliestDate);
                }
                else {
                    queryParams.put("createdAfter", previousVotesEarliestDate);
                }
            }
            // A JSONException here is only logged, and the request still goes out with the fields
            // added before it.
            queryParams.put("limit", VoteConstants.FETCH_VOTE_LIMIT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //create query header
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", LoginUser.getInstance().getToken());

        //CALL
        ApiClient.getAsync(VoteConstants.getVoteListUrl(), queryParams, headerParams, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String method, String response) {
                Logger.d(response);
                ServiceConstants.checkAndGetArray(response, new ServiceConstants.JSONArrayCallback() {
                    @Override
                    public void onResult(Boolean success, JSONArray array, ServiceConstants.ErrorHandler errorHandler) {
                        List<Vote> voteList = new ArrayList<>();
                        // Entries are decoded only on success; on failure the callback gets an
                        // empty list along with the error handler.
                        if (success == true) {
                            // The outer catch swallows any other failure, such as a null array,
                            // and keeps whatever votes were added before it.
                            try {
                                // Registers a Date adapter so any Date fields of Vote are read
                                // from RFC 3339 strings; Moshi has no built-in adapter for
                                // java.util.Date.
                                JsonAdapter<Vote> voteAdapter = new Moshi.Builder().add(Date.class, new Rfc3339DateJsonAdapter()).build().adapter(Vote.class);
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        // A bad entry is logged and skipped, so the list can hold
                                        // fewer votes than the response array.
                                        voteList.add(voteAdapter.fromJson(array.getJSONObject(i).toString()));
                                    } catch (JSONException | IOException | JsonDataException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            catch (Exception e){

                            }
                        }

                        if (uiCallback != null) {
                            MainThread.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // success, voteList and errorHandler are captured from the
                                    // parse step and passed to the UI on the main thread.
                                    uiCallback.onResult(success, voteList, errorHandler);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public static void setVote(String voteId, Boolean isApproved, final ResultCallback uiCallback){
        JSONObject queryParams = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null isApproved posts an
            // empty body.
            queryParams.put(VoteConstants.JSON_KEY_IS_APPROVED, isApproved);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //create query header
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", LoginUser.getInstance().getToken());

        //CALL
        ApiClient.postWithHeaders(VoteConstants.getSetVoteUrl(voteId), queryParams, headerParams, new ApiClient.ResponseCallback() {
            @Override
            public void didGetResponse(String method, String response) {
                Logger.d(response);
                // The response is read as one JSON object, and data is passed through to the
                // caller unchanged.
                ServiceConstants.checkAndGetData(response, new ServiceConstants.JSONObjectCallback() {
                    @Override
                    public void onResult(Boolean success, JSONObject data, ServiceConstants.ErrorHandler errorHandler) {
                        if (uiCallback != null) {
                            MainThread.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uiCallback.onResult(success, data, errorHandler);
                                }
                            });
                        }
                    }
                });
            }
        });
    }
}
