/*
 * Static calls to the store-post endpoints, plus an image upload helper. Each request sends the
 * logged-in user's token as the Authorization header through ApiClient. The response goes to a
 * ServiceConstants checker, the data is parsed into CoopStorePost objects, and the result goes to
 * a callback that may be null. The status code passed to the ApiClient callback is not read.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.post;

import android.content.Context;
import android.net.Uri;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.PhotoUploader;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.util.ApiClient;

public class CoopStorePostService {

    //GetOnePost
    public static void getOnePost(String postId,ResultCallback<CoopStorePost> callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject json = new JSONObject();

        // Sends an empty JSON object, so the post id travels only in the URL. On failure the
        // callback gets a null post with the checker's error message.
        ApiClient.getAsync(PostConstants.getOnePostsUrl(postId), json, headers, (code, response) -> {
            ServiceConstants.checkAndGetData(response, (isSuccess, json1, errorMessage) -> {
                CoopStorePost post = null;
                if (isSuccess) {
                    post = new CoopStorePost(json1);
                }
                if(callback!=null){
                    callback.onResult(isSuccess, post, errorMessage);
                }
            });
        });
    }
    //getPost
    public static void getPosts(String keyword, double lng,
                                double lat, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        // Query values are lng, lat and keyword; JSONObject.put throws on non-finite doubles, and
        // the empty catch then leaves the later keys unset.
        JSONObject json = new JSONObject();
        try {
            json.put(PostConstants.PARAMS_LNG, lng);
            json.put(PostConstants.PARAMS_LAT, lat);
            json.put(PostConstants.PARAMS_KEY_WORD, keyword);
        } catch (Exception e) {

        }

        ApiClient.getAsync(PostConstants.getPostsUrl(), json, headers, (code, response) -> {
            ServiceConstants.checkAndGetArray(response, (isSuccess, data, errorMessage) -> {
                // The list is never null: it stays empty on failure, and elements that are not
                // JSON objects are skipped.
                ArrayList<CoopStorePost> subscribedStores = new ArrayList<>();
                if (isSuccess) {
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            subscribedStores.add(new CoopStorePost(data.getJSONObject(i)));
                        } catch (Exception e) {

                        }
                    }
                }
                if(callback!=null){
                    callback.onResult(isSuccess, subscribedStores, errorMessage);
                }
            });
        });
    }
    //Updatepost
    public static void updatePost(String postId,
                                  JSONObject json,
                                  ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        // Sends the caller's JSON body unchanged with PUT. On success it returns the post parsed
        // from the response data; otherwise it returns null.
        ApiClient.putAsync(PostConstants.getUpdatePostUrl(postId), json, headers, (code, response) -> {
            ServiceConstants.checkAndGetData(response, (isSuccess, data, errorMessage) -> {
                CoopStorePost post = null;
                if (isSuccess) {
                    post = new CoopStorePost(data);
                }
                if(callback!=null){
                    callback.onResult(isSuccess, post, errorMessage);
                }
            });
        });
    }

    public static void uploadImages(Context context,
                                    ArrayList<Uri> uris,
                                    PhotoUploader.UploadCallback callback) {
        // A new uploader is made for each call, and the callback is attached before startUpload so
        // it is in place when uploading begins.
        PhotoUploader photoUploader = new PhotoUploader();
        photoUploader.setUploadCallback(callback);
        photoUploader.startUpload(context, uris);
    }
}
