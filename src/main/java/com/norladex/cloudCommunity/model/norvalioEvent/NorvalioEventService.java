/*
 * Wraps three event calls: fetching the event list, fetching one event from that same list
 * endpoint, and posting a registration. Each call puts LoginUser's token in an Authorization
 * header, builds a JSON parameter object and sends it through ApiClient without blocking. The raw
 * response then goes to ServiceConstants.checkAndGetArray or checkAndGetData, which reduces it to
 * a success flag, the data and an ErrorHandler. The two fetch methods post their results to the
 * main thread through MainThread.handler. registerEvent calls its callback directly, on whatever
 * thread delivers the response.
 */
package com.norladex.cloudCommunity.model.norvalioEvent;

import android.location.Location;

import com.norladex.cloudCommunity.model.EnvironmentInfo;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler;
import com.norladex.cloudCommunity.model.ServiceConstants.JSONArrayCallback;
import com.norladex.cloudCommunity.model.ServiceConstants.JSONObjectCallback;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import util.MainThread;

import app.util.ApiClient;
import app.util.ApiClient.ResponseCallback;

/**
 * Has no fields; every method is static, and one request shares no state with another.
 */
public class NorvalioEventService {
  
  /**
   * Gets the event list.
   * @param location delivery location whose county and district filter the events, may be null
   * @param currentLocation current coordinates, may be null
   * @param uiCallback receives (isSuccess, List of NorvalioEvent, errorHandler) on the main thread
   */
   public static void getEventList(final DeliveryLocation location,final Location  currentLocation, final ResultCallback<List<NorvalioEvent>> uiCallback) {  
     
    final Map<String, String> headersParams = new HashMap<String, String>();
    // The token is read once, when the request is built.
    headersParams.put("Authorization" , LoginUser.getInstance().getToken());
    
    JSONObject dataParams = new JSONObject();
    // org.json put can throw JSONException; the empty catch keeps the request going with whatever
    // keys were added before the failure.
    try { 
      if(location!=null) { //filter by the location's county and district
        dataParams.put(NorvalioEventConstants.JSON_KEY_COUNTY, location.getAddressCity());
        dataParams.put(NorvalioEventConstants.JSON_KEY_DISTRICT, location.getAddressArea());
      }
      if(currentLocation!=null) { //send coordinates as "longitude,latitude"
        // Double concatenation uses Double.toString, so longitude 121.5 and latitude 25.03 become
        // "121.5,25.03".
        dataParams.put(NorvalioEventConstants.JSON_KEY_LOC,currentLocation.getLongitude()+","+currentLocation.getLatitude());        
      }
      
      dataParams.put(NorvalioEventConstants.JSON_KEY_PIC_TYPE,"url");
      
    } catch (Exception e) {}  
    
    ApiClient.getAsync(NorvalioEventConstants.getActivitiesListUrl(), dataParams, headersParams,new ResponseCallback() {
      @Override
      public void didGetResponse(String key, String response) {   
        ServiceConstants.checkAndGetArray(response, new JSONArrayCallback() {
          @Override
          public void onResult(Boolean isSuccess, JSONArray dataArray, ErrorHandler errorHandler) {          
            // The list is created before the success check, so a failed call still hands the
            // callback an empty list and never null.
            final List<NorvalioEvent> eventList = new ArrayList<NorvalioEvent>();
            if (isSuccess) {
              JSONObject eventJson; 
              try {
                // The try wraps the whole loop, so one bad element ends parsing there. With five
                // items and a failure at index 2, the callback gets two events and isSuccess is
                // still true.
                for (int i = 0; i < dataArray.length(); i++) {
                  eventJson = dataArray.getJSONObject(i);
                  eventList.add(new NorvalioEvent(eventJson));
                }
              } catch (Exception e) {
              }
            }
            //set result type and result data to callback            
            if (uiCallback!=null){
              // Runs the callback on the main thread; if uiCallback is null the result is dropped.
              MainThread.handler.post(new Runnable() {public void run() {
                uiCallback.onResult(isSuccess, eventList, errorHandler);
              }});
            }
          }
        });        
      }
    });    
  }
  
  
  /**
   * Asks the list endpoint, filtered by event code and office code, and uses only the first
   * returned element. uiCallback is used without a null check, so it must be non-null.
   */
  public static void getOneEvent(String eventCode,String officeCode,final ResultCallback uiCallback){
    final Map<String, String> headersParams = new HashMap<String, String>();
    headersParams.put("Authorization" , LoginUser.getInstance().getToken());
    
    JSONObject dataParams = new JSONObject();
    try { 
      dataParams.put(NorvalioEventConstants.JSON_KEY_EVENT_CODE, eventCode);
      dataParams.put(NorvalioEventConstants.JSON_KEY_NORVALIO_OFFICE_CODE, officeCode);
      dataParams.put(NorvalioEventConstants.JSON_KEY_PIC_TYPE,"url");
    } catch (Exception e) {}  
    
    ApiClient.getAsync(NorvalioEventConstants.getActivitiesListUrl(), dataParams, headersParams,new ResponseCallback() {
      @Override
      public void didGetResponse(String key, String response) {   
        ServiceConstants.checkAndGetArray(response, new JSONArrayCallback() {
          @Override
          public void onResult(Boolean isSuccess, JSONArray dataArray, ErrorHandler errorHandler) {          
            //set result type and result data to callback  
            if(isSuccess){
              // An empty array throws at getJSONObject(0), and so does a parse failure in the
              // NorvalioEvent constructor. Both fall into the catch, which builds its own
              // ErrorHandler with a fixed message and type "dialog".
              try { NorvalioEvent event = new NorvalioEvent(dataArray.getJSONObject(0)); 
                MainThread.handler.post(new Runnable() {public void run() {
                  uiCallback.onResult(true, event, errorHandler);
                }});
              } catch (Exception e) {
                ErrorHandler handler = new ErrorHandler();
                handler.errorMessage = "找不到活動或已過期";                 
                handler.errorHandleType = "dialog";        
                MainThread.handler.post(new Runnable() {public void run() {
                  uiCallback.onResult(false, null, handler);
                }});
              }
            }
            else{
              // On a server or transport failure, the ErrorHandler from checkAndGetArray is passed
              // on unchanged.
              MainThread.handler.post(new Runnable() {public void run() {
                uiCallback.onResult(false, null, errorHandler);
              }});
            }
          }
        });    
      }
    });   
  }
  
    
  /**
   * pople is sent as participantNumber. The callback is invoked on the response thread, not
   * posted, and must be non-null. On success its data is the server's message string.
   */
  public static void registerEvent(NorvalioEvent event, int pople,String suggesterId,String email,String note,String branchCode,JSONObject utm,final ResultCallback uiCallback){
    
    final Map<String, String> headersParams = new HashMap<String, String>();
    headersParams.put("Authorization" , LoginUser.getInstance().getToken());    
    JSONObject dataParams = new JSONObject();
    try { 
      // A null event throws here; the catch swallows it, and the POST goes out with none of the
      // fields after this point.
      dataParams.put(NorvalioEventConstants.JSON_PARAM_CODE, event.getEventCode());  
      dataParams.put(NorvalioEventConstants.JSON_PARAM_NAME, event.getName());
      dataParams.put(NorvalioEventConstants.JSON_PARAM_PARTICIPANT_NUMBER, pople);
      // With Android's org.json, put with a null value removes the key, so null suggesterId,
      // email, note or branchCode are left out of the body rather than sent as null.
      dataParams.put(NorvalioEventConstants.JSON_PARAM_SUGGESTER_ID, suggesterId);
      dataParams.put(NorvalioEventConstants.JSON_PARAM_EMAIL, email);
      dataParams.put(NorvalioEventConstants.JSON_PARAM_NOTE, note);
      dataParams.put(NorvalioEventConstants.JSON_KEY_NORVALIO_OFFICE_CODE, branchCode);   
      // The key is a literal here, not a NorvalioEventConstants entry.
      dataParams.put("envInfo", EnvironmentInfo.getEnvInfo());
      // utm is nested as a JSON object inside the body; if it is null the key is left out, for the
      // same reason as above.
      dataParams.put(NorvalioEventConstants.INTENT_KEY_UTM, utm);
     
    } catch (Exception e) {
    } 
    ApiClient.postWithHeaders(NorvalioEventConstants.getRegisterEventUrl(), dataParams, headersParams,new ResponseCallback() { 
      @Override
      public void didGetResponse(String key, String response) {
        ServiceConstants.checkAndGetData(response, new JSONObjectCallback() {
          @Override
          public void onResult(Boolean isSuccess, JSONObject dataObject, ErrorHandler errorHandler) {
            if(isSuccess){
              // Falls back to "" when the data object has no msg field or is null, so success
              // never yields a null message.
              String msg = "";
              try {
                msg = dataObject.getString(NorvalioEventConstants.JSON_KEY_MSG);
              } catch (Exception e) {}
              // The ErrorHandler is null on success; callers must check isSuccess before using it.
              uiCallback.onResult(true, msg, null);
            }
            else{
              uiCallback.onResult(false, "", errorHandler);
            }   
          }
        });
      }
    });
  }
  
}
