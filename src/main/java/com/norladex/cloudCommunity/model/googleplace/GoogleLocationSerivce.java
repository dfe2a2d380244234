/*
 * Looks up addresses and coordinates in two ways: through the Google Geocoding web API, and
 * through the platform Geocoder on a background thread. The web paths build a JSON parameter
 * object, call ApiClient.getAsync, pass the reply string to checkAndGetArray, turn each result
 * object into a LocationAddress and post the list to the caller's callback through
 * MainThread.handler. The Geocoder paths each start a new Thread, ask for at most one Address and
 * post either that Address or a failure the same way. Nothing is kept between calls; every method
 * is static.
 */
package com.norladex.cloudCommunity.model.googleplace;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class GoogleLocationSerivce {
    public static final String JSON_KEY_STATUS = "status";
    public static final String JSON_KEY_STATUS_OK = "OK";
    public static final String JSON_KEY_RESULTS = "results";

    /**
     * Reports through callback whether rtnData is a reply whose status equals OK, ignoring case,
     * and if so hands over its results array. A null or unparseable string, a missing status or a
     * missing results array all give false with ErrorHandler(0, "", ""), while a status such as
     * ZERO_RESULTS gives false with ErrorHandler(0, "ZERO_RESULTS", "ZERO_RESULTS").
     */
    public static void checkAndGetArray(String rtnData, ServiceConstants.JSONArrayCallback callback){
        JSONObject jsonObject = null;
        try{
            // A parse failure leaves jsonObject null, which the check below turns into a failure
            // result.
            jsonObject = new JSONObject(rtnData);
        }catch (Exception e){

        }
        if(rtnData == null || jsonObject == null ){
            Logger.d("error occured input data is not a jsonobject");
            callback.onResult(false,null,new ServiceConstants.ErrorHandler(0, "", ""));
            return;
        }else if(jsonObject.has(JSON_KEY_STATUS)){
            try{
                String status = jsonObject.getString(JSON_KEY_STATUS);
                if(!status.equalsIgnoreCase(JSON_KEY_STATUS_OK)){
                    ServiceConstants.ErrorHandler errorHandler = new ServiceConstants.ErrorHandler(0,status,status);
                    callback.onResult(false,null,errorHandler);
                    return;
                }
                JSONArray resultsArray = jsonObject.getJSONArray(JSON_KEY_RESULTS);
                callback.onResult(true,resultsArray,new ServiceConstants.ErrorHandler());
            }catch (JSONException e){
                callback.onResult(false,null,new ServiceConstants.ErrorHandler(0, "", ""));
            }
        }else{
            Logger.d("error occured input data is not a jsonobject");
            callback.onResult(false,null,new ServiceConstants.ErrorHandler(0, "", ""));
            return;
        }
    }

    /**
     * Geocodes the free-text address_en, sending the logged-in user's token as an Authorization
     * header. On failure the callback still gets an empty, non-null list together with the
     * ErrorHandler from checkAndGetArray.
     */
    public static void getGeoFromAddress(String address_en, ResultCallback<ArrayList<LocationAddress>> callback){
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject obj = new JSONObject();
        try {
            obj.put(LocationServiceConstants.KEY,"YOUR_GOOGLE_MAPS_API_KEY");
            obj.put(LocationServiceConstants.ADDRESS,address_en);
            obj.put(LocationServiceConstants.LANGUAGE,LocationServiceConstants.LANGUAGE_ZH_TW);
        } catch (JSONException e) {

        }

        ApiClient.getAsync(LocationServiceConstants.GEOCODE_API, obj, headers, (statusCode, rtnData) -> {
            Logger.d(rtnData);
            checkAndGetArray(rtnData,(isSuccess, resultsArray, errorHandler) -> {
                ArrayList<LocationAddress> data = new ArrayList<>();
                if(isSuccess){
                    // A result that cannot be read as an object is skipped, so the list may be
                    // shorter than the array.
                    for (int i = 0; i < resultsArray.length(); i++) {
                        try {
                            JSONObject resultObject = resultsArray.getJSONObject(i);
                            LocationAddress locationAddress = new LocationAddress(resultObject);
                            data.add(locationAddress);
                        } catch (JSONException e) {

                        }

                    }
                }
                if(callback != null){
                    MainThread.handler.post(() -> callback.onResult(isSuccess,data,errorHandler));
                }
            });

        });
    }

    /**
     * Resolves locationAddress to its first matching Address with the platform Geocoder. Any
     * exception, including an empty or null result list reaching get(0), posts false with a null
     * Address and a null ErrorHandler.
     */
    public static void getAddressFromGpsForFree(Context activity, String locationAddress, ResultCallback<Address> callback){
        Thread thread = new Thread(() -> {
            try {
                Geocoder coder = new Geocoder(activity, Locale.TRADITIONAL_CHINESE);
                List<Address> addresses = coder.getFromLocationName(locationAddress, 1);
                Address address = addresses.get(0);
                MainThread.handler.post(()->callback.onResult(true,address,null));
            } catch (Exception ignored) {
                MainThread.handler.post(()->callback.onResult(false,null,null));
            }
        });
        thread.start();
    }


    /**
     * Same flow as getAddressFromGpsForFree, but reverse-geocodes lat and lng.
     */
    public static void getGeoFromGPSByGeocoder(Context activity, double lat, double lng, ResultCallback<Address> callback){
        Thread thread = new Thread(() -> {
            try {
                Geocoder coder = new Geocoder(activity, Locale.TRADITIONAL_CHINESE);
                List<Address> addresses = coder.getFromLocation(lat, lng, 1);
                Address address = addresses.get(0);
                MainThread.handler.post(()->callback.onResult(true,address,null));
            } catch (Exception ignored) {
                MainThread.handler.post(()->callback.onResult(false,null,null));
            }
        });
        thread.start();
    }

    /**
     * Joins the coordinates as "lat,lng" text, so 25.03 and 121.56 become "25.03,121.56", the form
     * the latlng parameter takes.
     */
    public static void getGeoFromGPS(double lat, double lng, ResultCallback<ArrayList<LocationAddress>> callback){
        getGeoFromGPS(lat+","+lng,callback);
    }

    /**
     * Mirrors getGeoFromAddress, but sends latlng instead of address and an empty header map.
     */
    private static void getGeoFromGPS(String latlng, ResultCallback<ArrayList<LocationAddress>> callback){
        Map<String, String> headers = new HashMap<String, String>();
        JSONObject obj = new JSONObject();
        try {
            obj.put(LocationServiceConstants.KEY,"YOUR_GOOGLE_MAPS_API_KEY");
            obj.put(LocationServiceConstants.LATLNG,latlng);
            obj.put(LocationServiceConstants.LANGUAGE,LocationServiceConstants.LANGUAGE_ZH_TW);
        } catch (JSONException e) {
        }
        ApiClient.getAsync(LocationServiceConstants.GEOCODE_API, obj, headers, (statusCode, rtnData) -> {
            Logger.d(rtnData);
            checkAndGetArray(rtnData,(isSuccess, resultsArray, errorHandler) -> {
                ArrayList<LocationAddress> data = new ArrayList<>();
                if(isSuccess){
                    for (int i = 0; i < resultsArray.length(); i++) {
                        try {
                            JSONObject resultObject = resultsArray.getJSONObject(i);
                            LocationAddress locationAddress = new LocationAddress(resultObject);
                            data.add(locationAddress);
                        } catch (JSONException e) {

                        }
                    }
                }
                if(callback != null) {
                    MainThread.handler.post(() -> callback.onResult(isSuccess, data, errorHandler));
                }
            });
        });
    }

}
