/*
 * Fetches a family record by verified code with an async GET and hands the parsed result back on
 * the main thread. Both two-argument entry points feed the three-argument overload: one sends no
 * headers, the other adds the logged-in user's token as an Authorization header. The response
 * content goes through the shared checkAndGetData step, and its data object becomes a Family. The
 * callback then runs through the main-thread handler with that step's success flag and error
 * message.
 */
package com.norladex.cloudCommunity.model.family;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;

public class FamiliesService
{
    public static void getFamiliesFromVerifiedCode(String verifiedCode, final ResultCallback callback)
    {
        HashMap<String,String> mapHeader = new HashMap<>();

        getFamiliesFromVerifiedCode(verifiedCode,mapHeader,callback);
    }

    public static void getIsInFamilyFromVerifiedCode(String verifiedCode, final ResultCallback callback)
    {
        HashMap<String,String> mapHeader = new HashMap<>();
        // The token is read from the login singleton at call time, not cached.
        mapHeader.put("Authorization",LoginUser.getInstance().getToken());

        getFamiliesFromVerifiedCode(verifiedCode,mapHeader,callback);
    }

    public static void getFamiliesFromVerifiedCode(String verifiedCode, HashMap<String,String> mapHeader, final ResultCallback callback)
    {
        JSONObject param = new JSONObject();
        // The JSON param is always empty; only the URL and headers vary. The outer isSuccess flag
        // is not used; the flag passed on comes from checkAndGetData.
        ApiClient.getAsync(FamiliesConstants.getFamiliesFromVerifiedCodeUrl(verifiedCode), param,mapHeader,(isSuccess, content) -> {
            Logger.d("getFamiliesFromVerifiedCode=="+content);
            ServiceConstants.checkAndGetData(content, (isSuccess1, data, errorMessage) -> {
                // If building the Family throws, family stays null and the callback still runs, so
                // receivers must handle a null Family.
                Family family = null;
                try
                {
                    family = new Family(data);
                }catch (Exception e)
                {

                }
                if (callback!=null)
                {
                    // Copied to an effectively final local so the lambda posted to the main thread
                    // can capture it.
                    Family finalFamily = family;
                    MainThread.handler.post(()->callback.onResult(isSuccess1, finalFamily,errorMessage));
                }
            });

        });
    }

}
