/*
 * Keeps a process-wide key-to-value dictionary in memory. loadFromCache first fills it from a JSON
 * array stored in preferences. It then requests the server version, passing the cached
 * "_dictionary_version" value. A successful response's "list" array replaces the map and is
 * written back to the preference cache, where it is marked as a key not to be cleared.
 */
package com.norladex.cloudCommunity.utils;

import android.content.Context;

import com.norladex.cloudCommunity.model.DictionaryConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import app.util.ApiClient;
import app.util.PrefsStore;

public class DictionaryHelper {

  private final static String DICTIONARY_LOCAL_CACHE = "DICTIONARY_LOCAL_CACHE";


  /**
   * Replaced as a whole on each load instead of being changed in place, so a reader gets either
   * the old or the new map.
   */
  Map<String, String> mMap = new HashMap<>();

  private static DictionaryHelper dictionaryHelper;

  private DictionaryHelper() {}

  public static DictionaryHelper getInstance() {
    if (dictionaryHelper == null) {
      synchronized (DictionaryHelper.class) {
        if (dictionaryHelper == null) {
          dictionaryHelper = new DictionaryHelper();
        }
      }
    }
    return dictionaryHelper;
  }

  /**
   * Items without a "key" or "value" string are skipped; a repeated key keeps its last value.
   */
  private void putEntry(Map map, JSONObject item) {
    try {
      String key = item.getString("key");
      String value = item.getString("value");
      map.put(key, value);
    } catch (Exception e) {
    }
  }

  /**
   * A null array, or an element that is not an object, stops the loop; the entries gathered so far
   * are returned.
   */
  private Map parseDictionary(JSONArray array) {
    Map map = new HashMap<>();
    try {
      for (int i = 0; i < array.length(); i++) {
        JSONObject item = array.getJSONObject(i);
        putEntry(map, item);
      }
    } catch (Exception e) {
    }
    return map;
  }

  private void onDictionaryResponse(Context context, Boolean isOk, JSONObject data, ServiceConstants.ErrorHandler errorHandler) {
    // On failure, or if "list" is missing, the current map and cache are left unchanged.
    if (isOk) {
      try {
        JSONArray array = data.getJSONArray("list");
        mMap = parseDictionary(array);
        PrefsStore.putJsonArray(context,DICTIONARY_LOCAL_CACHE, array);
        PrefsStore.addNotClearKey(context, DICTIONARY_LOCAL_CACHE);
      } catch (Exception e) {

      }
    }
  }

  private void requestDictionary(Context context, String info, String res) {
    Logger.d(res);
    ServiceConstants.checkAndGetData(res, (isOk, data, errorHandler) -> onDictionaryResponse(context, isOk, data, errorHandler));
  }

  /**
   * Returns null for a key that is not in the dictionary.
   */
  public String getValue(String k) {
    return mMap.get(k);
  }

  public void loadFromCache(Context context) {
    JSONArray array = PrefsStore.getJsonArray(context, DICTIONARY_LOCAL_CACHE);
    mMap = parseDictionary(array);
    // The version comes from the cached data itself; with no cached version the request omits the
    // "version" parameter.
    fetchDictionary(context, mMap.get("_dictionary_version"));
  }

  public void fetchDictionary(Context context, String version) {
    Map<String, String> header = new HashMap<>();
    header.put("Authorization", LoginUser.getInstance().getToken());
    JSONObject params = new JSONObject();
    try {
      params.put("deviceType", "android");
      if (version != null) {
        params.put("version", version);
      }
    } catch (JSONException e) {}
    Logger.d("Dictionary version=" + version);
    ApiClient.getAsync(DictionaryConstants.getDictionaryUrl(), params, header,
            (info, res) -> requestDictionary(context,info,res));
  }

  public void clearCache(Context context) {
    if (mMap != null) {
      mMap.clear();
    }
    // Overwrites the cached array with an empty string instead of removing the key.
    PrefsStore.putString(context, DICTIONARY_LOCAL_CACHE, "");
  }

}
