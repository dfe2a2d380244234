/*
 * Wraps the committee-settings endpoints: reading the current user's committee setting, listing
 * stores and the communities of a store, and updating the setting. Each method puts the current
 * login's token in an Authorization header and sends the request through ApiClient without
 * blocking. The raw reply goes through a ServiceConstants check helper, and Gson turns the data
 * into models only on success. The result, success flag and exception are then posted to the
 * callback on the main-thread handler. The read and the update use the same settings path, one
 * with GET and one with PUT, and no state is kept between calls.
 */
package com.norladex.cloudCommunity.model.committee;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import util.MainThread;

import app.util.ApiClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitteeService {



    public static void getCommitteeSetting(final ResultCallback callback){
        HashMap<String, String> headers = new HashMap<String, String>();
        // The token is read when the call is made, so each request carries whatever login is
        // current at that moment.
        headers.put("Authorization", LoginUser.getInstance().getToken());

        // No parameters are added, so this request carries only the path from
        // getCommitteeSettingByMe and the token header.
        JSONObject requestParams = new JSONObject();

        ApiClient.getAsync(
            CommitteeConstants.getCommitteeSettingByMe(),
            requestParams,
            headers,
            (result, raw) -> ServiceConstants.checkAndGetData(raw, (success, data, resultException) -> {
                // Stays null on failure, so the callback then gets success false, a null committee
                // and the reported exception.
                Committee committee = null;
                if(success){
                    Gson gson = new Gson();
                    committee = gson.fromJson(data.toString(), Committee.class);
                }
                // The lambda below can only capture effectively final locals, and committee is
                // reassigned above, so it is copied here.
                final Committee _committee = committee;
                if(callback != null){
                    // Posting to the main handler lets the callback touch UI; a null callback
                    // makes the call fire-and-forget.
                    MainThread.mainHandler.post(() -> callback.onResult(success, _committee, resultException));
                }
            })
        );
    }
    /**
     * storeId goes both into the URL built by getCommunitiesByStoreId and into the request
     * parameters.
     */
    public static void getCommunityListByNorvalioStoreId(String storeId, final ResultCallback callback){
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject requestParams = new JSONObject();
        // A JSONException is swallowed, so the request is still sent, just without the parameter.
        try {
            requestParams.put("storeId", storeId);
        } catch (JSONException e) {

        }

        ApiClient.getAsync(
            CommitteeConstants.getCommunitiesByStoreId(storeId),
            requestParams,
            headers,
            (result, raw) -> ServiceConstants.checkAndGetArray(raw, (success, array, resultException) -> {
                List<Community> models = null;
                if (success) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type List<Community>,
                    // which erasure would otherwise lose, so Gson builds Community elements.
                    Type listClass = new TypeToken<List<Community>>(){}.getType();
                    models = gson.fromJson(array.toString(), listClass);
                }

                final List<Community> _models = models;
                if (callback != null) {
                    MainThread.mainHandler.post(() -> callback.onResult(success, _models, resultException));
                }
            })
        );
    }
    /**
     * Both filters are sent as request parameters to the fixed getNorvalioStores path.
     */
    public static void getNorvalioStores(String county, String district, final ResultCallback callback){
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("county", county);
            requestParams.put("district", district);
        } catch (JSONException e) {

        }

        ApiClient.getAsync(
            CommitteeConstants.getNorvalioStores(),
            requestParams,
            headers,
            (result, raw) -> ServiceConstants.checkAndGetArray(raw, (success, array, resultException) -> {
                List<NorvalioStore> models = null;
                if (success) {
                    Gson gson = new Gson();
                    Type listClass = new TypeToken<List<NorvalioStore>>(){}.getType();
                    models = gson.fromJson(array.toString(), listClass);
                }

                final List<NorvalioStore> _models = models;
                if (callback != null) {
                    MainThread.mainHandler.post(() -> callback.onResult(success, _models, resultException));
                }
            })
        );
    }


    /**
     * position and norvalioStoreId are always written to the body; the community is optional.
     */
    public static void updateCommitteeSetting(String position, String norvalioStoreId, Community norvalioCommunityModel, final ResultCallback callback){
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject postData = new JSONObject();
        // A single Gson serves twice: it serializes the community here and parses the reply inside
        // the callback.
        Gson gson = new Gson();
        try {
            postData.put("position", position);
            postData.put("norvalioStoreId", norvalioStoreId);
            // With no community model, the norvalioCommunity key is left out of the body entirely.
            if(norvalioCommunityModel != null) {
                // Serializing to a string and re-parsing it into a JSONObject nests the community
                // as an object in the body rather than as a quoted string.
                JSONObject norvalioCommunity = new JSONObject(gson.toJson(norvalioCommunityModel));
                postData.put("norvalioCommunity", norvalioCommunity);
            }
        } catch (JSONException e) {

        }

        // This PUTs to the same path getCommitteeSetting reads from, and the reply is parsed into
        // a Committee exactly as the read does.
        ApiClient.putAsync(
            CommitteeConstants.getCommitteeSettingByMe(),
            postData,
            headers,
            (result, raw) -> ServiceConstants.checkAndGetData(raw, (success, data, resultException) -> {
                Committee committee= null;
                if(success){
                    committee = gson.fromJson(data.toString(), Committee.class);
                }
                final Committee _committee = committee;
                if(callback != null){
                    MainThread.mainHandler.post(() -> callback.onResult(success, _committee, resultException));
                }
            })
        );
    }

}
