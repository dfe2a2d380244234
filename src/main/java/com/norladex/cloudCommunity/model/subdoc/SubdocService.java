/*
 * Fetches a list of subdocs either under a community or under a user. The two methods differ only
 * in which SubdocConstants builder supplies the URL. Each sends an Authorization header with
 * LoginUser's token and an empty parameter object through ApiClient's asynchronous GET, and logs
 * the raw response. It then passes the response to ServiceConstants.checkAndGetArray, turns each
 * array element into a Subdoc, and posts the list with the success flag and ErrorHandler to the
 * main thread. Nothing is cached between calls.
 */
package com.norladex.cloudCommunity.model.subdoc;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler;
import com.norladex.cloudCommunity.model.ServiceConstants.JSONArrayCallback;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;
import app.util.ApiClient.ResponseCallback;

/**
 * Has no fields; each call is independent.
 */
public class SubdocService {
  
  /**
   * Takes a raw ResultCallback; the data it receives is an ArrayList of Subdoc.
   */
  public static void getListFromCommunity(String communityId, String subdocType, final ResultCallback uiCallback) {
    final Map<String, String> headersParams = new HashMap<String, String>();
    headersParams.put("Authorization" , LoginUser.getInstance().getToken());
    
    // Empty, because the community ID and subdoc name travel in the URL path.
    JSONObject dataParams = new JSONObject();
    ApiClient.getAsync(SubdocConstants.getSubdocListFromCommunityUrl(communityId, subdocType), dataParams, headersParams,new ResponseCallback() {
      @Override
      public void didGetResponse(String key, String response) {
        // Logs the whole raw body before any success check.
        Logger.d(response);
        
        //check data for error
        ServiceConstants.checkAndGetArray(response, new JSONArrayCallback() {
          
          @Override
          public void onResult(Boolean isSuccess, JSONArray dataArray, ErrorHandler errorHandler) {
            // Built even when isSuccess is false. If dataArray is null, length() throws, and the
            // catch leaves the list empty rather than null.
            final ArrayList<Subdoc> subdocList = new ArrayList<Subdoc>();
            
            try {
              // A bad element stops the loop with the items parsed so far. With four elements and
              // a failure at index 2, the list holds two.
              for (int i = 0; i < dataArray.length(); i++) {
                JSONObject subdoc = dataArray.getJSONObject(i);
                subdocList.add(new Subdoc(subdoc));
              }
            } catch (Exception e) { }
            
            //set result type and result data to callback  
            if (uiCallback!=null){
              MainThread.handler.post(new Runnable() { public void run() {
                uiCallback.onResult(isSuccess, subdocList, errorHandler);
              } });
            }
          }
        });    
        
      }
    });
  }
  
  /**
   * Same flow as getListFromCommunity, but with a typed callback and the user URL.
   */
  public static void getListFromUser(String userId, String subdocType, final ResultCallback<ArrayList<Subdoc>> uiCallback) {
    final Map<String, String> headersParams = new HashMap<String, String>();
    headersParams.put("Authorization" , LoginUser.getInstance().getToken());
    
    JSONObject dataParams = new JSONObject();
    ApiClient.getAsync(SubdocConstants.getSubdocListFromUserUrl(userId, subdocType), dataParams, headersParams,new ResponseCallback() {
      @Override
      public void didGetResponse(String key, String response) {
        Logger.d(response);
        
        //check data for error
        ServiceConstants.checkAndGetArray(response, new JSONArrayCallback() {
          
          @Override
          public void onResult(Boolean isSuccess, JSONArray dataArray, ErrorHandler errorHandler) {

            final ArrayList<Subdoc> subdocList = new ArrayList<Subdoc>();
            
            try {
              // The same partial-list rule applies: parsing stops at the first element that
              // throws.
              for (int i = 0; i < dataArray.length(); i++) {
                JSONObject subdoc = dataArray.getJSONObject(i);
                subdocList.add(new Subdoc(subdoc));
              }
            } catch (Exception e) {}
            
            //set result type and result data to callback  
            if (uiCallback!=null){
              // Posted so the callback can touch views; isSuccess stays as checkAndGetArray
              // reported it, even if parsing stopped early.
              MainThread.handler.post(new Runnable() { public void run() {
                uiCallback.onResult(isSuccess, subdocList, errorHandler);
              } });
            }
          }
        });    
        
      }
    });
  }

}
