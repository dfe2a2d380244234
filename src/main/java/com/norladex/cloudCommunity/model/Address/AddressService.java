/*
 * Fetches the address pick lists from the server in three narrowing steps: counties, then the
 * districts of one county, then the roads of one county and district. Each call sends the
 * logged-in user's token as the Authorization header and passes the filters as params to
 * ApiClient.getAsync. It then hands the error to ServiceConstants.checkAndGetArray, which yields
 * success, a result array and a message. The callback runs with the parsed values, or with an
 * empty container when success is false. A null callback is allowed and skips delivery.
 */
package com.norladex.cloudCommunity.model.Address;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiClient;

public class AddressService {

    public static void getCities(final ResultCallback callback){
        final Map<String, String> headers = new HashMap<String, String>();
        // The token is read when the call starts, so a login that happens afterwards only applies
        // to a new call.
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject params = new JSONObject();

        ApiClient.getAsync(AddressConstants.getCities(), params, headers, (object, error) ->
                ServiceConstants.checkAndGetArray(error, (success, result, errorMessage) -> {
            List<String> resultList = new ArrayList<>();
            if (success) {
                Gson gson = new Gson();
                // Gson needs this captured generic type to build a List of String instead of a raw
                // list of untyped elements.
                java.lang.reflect.Type type = new TypeToken<List<String>>(){}.getType();
                resultList = gson.fromJson(result.toString(), type);
            }

            if (callback != null) callback.onResult(success, resultList, errorMessage);
        }));
    }

    public static void getDistricts(final String city, final ResultCallback callback){
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject params = new JSONObject();
        try{
            // If putting the county fails, the exception is ignored and the request goes out
            // without that filter.
            params.put(AddressConstants.JSON_KEY_COUNTY, city);
        }catch(Exception e){
        }

        ApiClient.getAsync(AddressConstants.getDistricts(), params, headers, (object, error) ->
                ServiceConstants.checkAndGetArray(error, (success, result, errorMessage) -> {
            List<String> resultList = new ArrayList<>();
            if (success) {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<String>>(){}.getType();
                resultList = gson.fromJson(result.toString(), type);
            }

            if (callback != null) callback.onResult(success, resultList, errorMessage);
        }));
    }

    public static void getRoads(final String city, final String district, final ResultCallback callback){
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());
        final JSONObject params = new JSONObject();
        try{
            params.put(AddressConstants.JSON_KEY_COUNTY, city);
            params.put(AddressConstants.JSON_KEY_DISTRICT, district);
        }catch (JSONException e){

        }

        ApiClient.getAsync(AddressConstants.getRoads(), params, headers, (object, error) ->
                ServiceConstants.checkAndGetArray(error, (success, result, errorMessage) -> {
            // Unlike the other two lookups, roads arrive as a String array rather than a List, so
            // callers must cast to String[]. A failed call delivers a zero-length array.
            String[] results = {};
            if (success) {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<String[]>(){}.getType();
                results = gson.fromJson(result.toString(), type);
            }

            if (callback != null) callback.onResult(success, results, errorMessage);
        }));

    }

}
