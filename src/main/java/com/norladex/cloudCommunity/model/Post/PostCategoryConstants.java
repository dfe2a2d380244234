/*
 * Holds the JSON keys for post category payloads and fetches the category list. The three
 * getPostCategory overloads all end in the one that takes a JSONObject. The no-argument version
 * sends empty params, and the listType version wraps its string under the listType key. The final
 * method sends the user token, builds one PostCategory per array element and answers a non-null
 * callback with a list, which is empty on failure.
 */
package com.norladex.cloudCommunity.model.Post;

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

public class PostCategoryConstants {
    private static final String JSON_KEY_LIST_TYPE = "listType";
    public static final String JSON_KEY_ICON = "icon";
    public static final String JSON_KEY_SELECTED_ICON = "selectedIcon";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_OBJECT_ID = "objectId";
    public static final String JSON_KEY_URL = "url";
    public static final String JSON_KEY_ALL = "all";
    public static final String JSON_KEY_THUMB_IMAGE = "thumbImage";

    private static String CLOUD_CODE_CATEGORY_LIST = "postCategories";

    public static final String TIMELINE_TYPE = "timeline";

    /**
     * Rebuilt on each call from the current base URL plus the category path.
     */
    public static String getPostCategories() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_CATEGORY_LIST;
    }

    public static void getPostCategory(final ResultCallback callback){
        getPostCategory(new JSONObject(), callback);
    }

    public static void getPostCategory(final String listType, final ResultCallback callback){
        final JSONObject params = new JSONObject();
        try{
            // A failed put leaves params empty, which makes the request the same as the
            // no-argument overload.
            params.put(PostCategoryConstants.JSON_KEY_LIST_TYPE, listType);
        }catch (JSONException e){
        }
        getPostCategory(params, callback);
    }

    public static void getPostCategory(final JSONObject params, final ResultCallback callback) {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        ApiClient.getAsync(getPostCategories(), params, headers, (object, error) ->
                ServiceConstants.checkAndGetArray(error, (success, result, errorMessage) -> {
            // A null result is treated as a failure, so callers get false and an empty list.
            if (success && result != null) {
                try {
                    List<PostCategory> postCategories = new ArrayList<>();
                    for (int i=0; i<result.length(); i++) {
                        // getJSONObject throws when an element is not an object. The catch below
                        // then discards every category parsed so far and reports false with an
                        // empty list. For example, an array of three whose second element is a
                        // plain string yields no categories at all.
                        JSONObject json = result.getJSONObject(i);
                        postCategories.add(new PostCategory(json));
                    }
                    if (callback != null) callback.onResult(success, postCategories, errorMessage);

                } catch (Exception e) {
                    if (callback != null) callback.onResult(false, new ArrayList<>(), errorMessage);
                }
            } else {
                if (callback != null) callback.onResult(false, new ArrayList<>(), errorMessage);
            }
        }));
    }

}
