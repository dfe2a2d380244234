/*
 * Builds authenticated requests for posts, comments, reactions, reports and read counts, and turns
 * each response into model objects for a ResultCallback. Each public method reads the login token
 * into an Authorization header, fills a JSONObject with query or body fields and calls ApiClient.
 * Response lambdas run a ServiceConstants.checkAndGet* helper, which yields a success flag, the
 * data and an error handler, before the callback is called. List queries mostly pass through
 * getPostsWithLocation, which adds cached location fields, and then reach the four-argument
 * getPosts, which drops blocked ids on a worker thread. Creating or editing posts and comments
 * first uploads local images through the one static PhotoUploader, and the request is sent only
 * from its finish callback.
 */
package com.norladex.cloudCommunity.model.news;

import android.content.Context;
import android.net.Uri;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler;
import com.norladex.cloudCommunity.model.ServiceConstants.IntCallback;
import com.norladex.cloudCommunity.model.ServiceConstants.JSONArrayCallback;
import com.norladex.cloudCommunity.model.ServiceConstants.JSONObjectCallback;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.metadata.MetaData;
import com.norladex.cloudCommunity.model.metadata.MetadataConstants;
import com.norladex.cloudCommunity.model.notification.NotificationData;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.PhotoUploader;
import com.norladex.cloudCommunity.utils.PhotoUploader.UploadCallback;

import blocklist.BlockedPostStore;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import util.MainThread;

import app.util.ApiClient;
import app.util.ApiClient.ResponseCallback;

public class NewsService {
    /**
     * Shared by the post and comment upload paths. Each path sets its own UploadCallback on it
     * right before startUpload, so that callback is the one whose FinishCallback builds and sends
     * the request.
     */
    static PhotoUploader uploadFiles = new PhotoUploader();

    /**
     * Every list query ends here. It issues a GET with obj as parameters and parses the array
     * reply into News on a new thread. Entries that throw while parsing, or whose id is blocked,
     * are dropped. Example: a reply of 5 items, one blocked and one malformed, yields a list of 3,
     * and success is passed through unchanged.
     */
    public static void getPosts(String getUrl, HashMap<String, String> headers, JSONObject obj, ResultCallback callback) {
        ResponseCallback rc = (code, s) -> {
            Logger.d(s);
            // Parsing is moved off the response callback by starting a new Thread for each
            // response, so the parsing loop does not run on the thread that delivered the reply.
            com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetArray(s, (success, array, handler) -> new Thread(() -> {
                ArrayList<BaseModel> arrayList = new ArrayList<>();
                // posts whose ids are in this set are left out of the result
                HashSet<String> boardBlock = BlockedPostStore.INSTANCE.getBlockedIds();
                // The null check is part of the loop condition, so a null array gives an empty
                // list instead of an exception while the server's success flag still goes to the
                // callback.
                for (int i = 0; array != null && i < array.length(); i++) {
                    try {
                        // A JSONException here is swallowed by the empty catch below, so one
                        // malformed entry is skipped and the rest of the page is kept.
                        BaseModel temp = new News(array.getJSONObject(i));
                        if (!boardBlock.contains(temp.getObjectId())) {
                            arrayList.add(temp);
                        }

                    } catch (JSONException e) {

                    }
                }

                if (callback != null) {
                    // The callback always runs on the UI thread through MainThread.handler, never on
                    // the worker thread.
                    MainThread.handler.post(() -> callback.onResult(success, arrayList, handler));
                }
            }).start());
        };
        // The call is asynchronous. getPosts returns at once, and the list arrives only through
        // callback after the reply is parsed.
        ApiClient.getAsync(getUrl, obj, headers, rc);
    }

    /**
     * Asks for the myCommunity list of one community. The id is sent as a single string under
     * communityIds, and getPostsWithLocation adds the location fields.
     */
    public static void getPostsByCommunityId(String communityId, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("communityIds", communityId);
            obj.put("listType", "myCommunity");

        } catch (JSONException e) {

        }
        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    /**
     * Generic listType query with location. The four methods below differ only in the listType
     * string they pass.
     */
    public static void getPostsByListType(String listType, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("listType", listType);
        } catch (JSONException e) {

        }
        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    public static void getPostsBySystemAnnouncement(ResultCallback callback) {
        getPostsByListType("systemAnnouncement",callback);
    }

    public static void getSystemAnnouncementHomePage(ResultCallback callback){
        getPostsByListType("systemAnnouncementForHomePage",callback);
    }

    public static void getPostsByOfficialEvent(ResultCallback callback) {
        getPostsByListType("officialEvent",callback);
    }

    public static void getEmergencyPost(ResultCallback callback) {
        getPostsByListType("emergencyDialog",callback);
    }

    /**
     * Sends an empty parameter object and calls getPosts directly, so no location fields are
     * added. Blocked-id filtering still applies because that happens inside getPosts.
     * getPrivatePost below works the same way with another URL.
     */
    public static void getPostAuthority(ResultCallback callback) {
        String getUrl = NewsConstants.getPostAuthorityUrl();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        getPosts(getUrl, headers, obj, callback);
    }

    public static void getPrivatePost(ResultCallback callback) {
        String getUrl = NewsConstants.getPrivatePostUrl();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        getPosts(getUrl, headers, obj, callback);
    }

    /**
     * Builds one of two query shapes. For TIMELINE_TYPE_COMMUNITY it asks for authority posts of
     * community id. Otherwise it filters by creator id, and only when isOne is true it also sets
     * isAuthorityPost and adds the cached location itself. It calls getPosts directly, so location
     * is added at most once.
     */
    public static void getPersonPost(String listType,String id, boolean isOne, String longTxt, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            if (listType.equals("TIMELINE_TYPE_COMMUNITY")){
                obj.put("isAuthorityPost", true);
                obj.put("communityIds", id);
            } else {
                if (isOne) {
                    obj.put("isAuthorityPost", true);
                    // getCurrentLocationOrHistory(false) may return null. In that case the
                    // location fields are left out and the query is still sent.
                    DeliveryLocation currentLocation = com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(false);
                    if (currentLocation != null) {
                        try {
                            obj.put("lat", currentLocation.getLat());
                            obj.put("lng", currentLocation.getLng());
                            obj.put("county", currentLocation.getAddressCity());
                            obj.put("district", currentLocation.getAddressArea());
                        } catch (JSONException e) {

                        }
                    }
                }
                obj.put("creatorIds", id);
            }
            // limit is set after both branches, so each shape asks for at most 5 posts.
            obj.put("limit", 5);
        } catch (JSONException e) {

        }
        getPosts(getUrl, headers, obj, callback);
    }

    /**
     * Paged feed query. createdBefore is sent only when it is non-null and non-empty, so null or
     * "" fetches without that filter. Each page asks for 5 posts, and location is added through
     * getPostsWithLocation.
     */
    public static void getPosts(String createdBefore, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        JSONObject obj = new JSONObject();
        try {
            if (createdBefore != null && createdBefore.length() != 0) {
                obj.put("createdBefore", createdBefore);
            }
            obj.put("limit", 5);
        } catch (JSONException e) {

        }
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);

        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    /**
     * Filters by one category id, sent as a string under categoryIds, with location added.
     */
    public static void getPostsByCategoryId(String categoryId, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("categoryIds", categoryId);

        } catch (JSONException e) {

        }
        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    /**
     * Keyword search across posts with no list type or category, with location added.
     */
    public static void getPostsOnlyByKeyword(String keyword, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("keyword", keyword);
        } catch (JSONException e) {

        }
        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    /**
     * Keyword search limited to the myCommunity list of the given community ids. The three keys
     * combine in one request.
     */
    public static void getSearchPostByCommunityId(String searchText, String communityIds, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("listType", "myCommunity");
            obj.put("keyword", searchText);
            obj.put("communityIds", communityIds);
        } catch (JSONException e) {

        }
        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    /**
     * Keyword search within the given category ids, with no listType.
     */
    public static void getSearchPostByCategoryId(String searchText, String categoryIds, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("keyword", searchText);
            obj.put("categoryIds", categoryIds);
        } catch (JSONException e) {

        }
        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    /**
     * Keyword search within one listType, with location added.
     */
    public static void getSearchByListType(String keyword, String listType, ResultCallback callback) {
        String getUrl = NewsConstants.getPosts();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("listType", listType);
            obj.put("keyword", keyword);
        } catch (JSONException e) {

        }
        getPostsWithLocation(getUrl, headers, obj, callback);
    }

    /**
     * Writes lat, lng, county and district from the cached delivery location into obj in place,
     * then hands off to getPosts. With no cached location, obj is sent as given. Because obj is
     * changed rather than copied, a caller that reuses the same JSONObject keeps these fields.
     */
    public static void getPostsWithLocation(String getUrl, HashMap<String, String> headers, JSONObject obj, ResultCallback callback) {
        DeliveryLocation currentLocation = com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper.getInstance().getCurrentLocationOrHistory(false);
        if (currentLocation != null) {
            try {
                obj.put("lat", currentLocation.getLat());
                obj.put("lng", currentLocation.getLng());
                obj.put("county", currentLocation.getAddressCity());
                obj.put("district", currentLocation.getAddressArea());
            } catch (JSONException e) {

            }
        }
        getPosts(getUrl, headers, obj, callback);
    }

    /**
     * Sends free text to the open-graph endpoint and wraps the returned object in MetaData. If
     * building MetaData throws, the callback gets false and null instead of the server's success
     * flag.
     */
    public static void getMetaData(String content, ResultCallback callback) {
        String getUrl = MetadataConstants.getOpenGraph();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", content);
        } catch (JSONException e) {

        }
        ResponseCallback rc = (code, s) -> {
            ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                try {
                    MetaData metaData = new MetaData(data);
                    if (callback != null) {
                        callback.onResult(success, metaData, handler);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false, null, handler);
                    }
                }
            });
        };
        ApiClient.postWithHeaders(getUrl, obj, headers, rc);
    }

    /**
     * Sends a DELETE to the disable URL built from objId with an empty body, and returns the
     * server's message string. If data has no message, getString throws and the callback gets
     * (false, null).
     */
    public static void deleteOnePost(String objId, ResultCallback callback) {
        JSONObject obj = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        String deleteUrl = NewsConstants.getDisablePostUrl(objId);
        ResponseCallback rc = (code, s) -> {
            com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                try {
                    String msg = data.getString("message");
                    if (callback != null) {
                        callback.onResult(success, msg, handler);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false, null, handler);
                    }
                }
            });
        };
        ApiClient.deleteAsync(deleteUrl, obj, headers, rc);
    }

    public static void deleteOneComment(String commentId, ResultCallback callback) {
        JSONObject obj = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        String deleteUrl = NewsConstants.getDisableCommentUrl(commentId);
        ResponseCallback rc = (code, s) -> {
            ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                // Unlike deleteOnePost, a missing or unreadable message is not treated as failure.
                // msg stays an empty string and the server's success flag is passed on.
                String msg = "";
                try {
                    msg = data.getString("message");
                } catch (Exception e) {

                }
                if (callback != null) {
                    callback.onResult(success, msg, handler);
                }

            });
        };
        ApiClient.deleteAsync(deleteUrl, obj, headers, rc);
    }

    /**
     * Entry for posting or editing a post. It serialises the fields, uploads the local images and,
     * only in the finish step, adds an images array and sends to create or update depending on
     * isUpdate. If any getter in the try block throws, the remaining fields are skipped and the
     * partly filled obj is still used.
     */
    public static void createOne(Context context, News data, DeliveryLocation deliveryLocation, boolean isUpdate, ResultCallback callback) {
        //create post json data
        JSONObject obj = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        try {
            obj.put("category", data.getCategoryId());
            obj.put("type", data.getType());
            obj.put("content", data.getContent());
            obj.put("docType", data.getDocType());
            obj.put("pushOrNot", false);
            obj.put("audience", data.getAudience());
            obj.put("lat", deliveryLocation.getLat());
            obj.put("lng", deliveryLocation.getLng());
            obj.put("county", deliveryLocation.getAddressCity());
            obj.put("district", deliveryLocation.getAddressArea());
            // ogData is added only for a non-empty id, so a post without one omits the key.
            if (data.getOgDataId().length() > 0) {
                obj.put("ogData", data.getOgDataId());
            }
        } catch (Exception e) {

        }
        // These Uris are what gets uploaded. Their count is what FinishCallback checks the number
        // of responses against.
        ArrayList<Uri> fileList = FileObject.getFileLocalPathFromList(data.getImages());
        Logger.d("news images fileList: " + fileList.toString());
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void FinishCallback(ArrayList responses, ArrayList uris) {
                // The post is sent only when every file in fileList produced a response. On a
                // count mismatch the else branch logs and reports failure to callback.
                if (responses.size() == fileList.size()) {
                    Logger.d("success");
                    JSONArray jb = new JSONArray();
                    Logger.d("upload exist file=" + data.getImages().toString());
                    // Images whose local path contains "http" contribute their existing object id
                    // directly, and these ids come first, followed by ids parsed from upload
                    // responses in response order. Example: image A with an http path and one
                    // upload response give [A's id, response id].
                    for (int a = 0; a < data.getImages().size(); a++) {
                        if (data.getImages().get(a).getFileLocalPath().contains("http")) {
                            jb.put(data.getImages().get(a).getObjectId());
                        }
                    }
                    for (int k = 0; k < responses.size(); k++) {
                        try {
                            Logger.d("news: uploadFiles: " + k + ":" + responses.get(k));
                            // Each response is cast to String and parsed as JSON. A response
                            // without objectId is logged and skipped, so the images array can hold
                            // fewer new ids than there were uploads.
                            JSONObject temp = new JSONObject((String) responses.get(k));
                            jb.put(temp.getString("objectId"));
                        } catch (Exception e) {
                            Logger.d("news: uploadFiles: for: " + e.toString());
                        }
                    }
                    Logger.d("news: uploadFiles: success: " + jb.toString());
                    try {
                        obj.put("images", jb);
                    } catch (Exception e) {

                    }
                    // isUpdate picks the request. A new post goes to createOne(headers, obj,
                    // callback), an edit goes to UpdatePostOne, and both reuse the headers built
                    // above.
                    if (!isUpdate) {
                        createOne(headers, obj, callback);
                    } else {
                        UpdatePostOne(data, headers, obj, callback);
                    }
                } else {
                    Logger.d("something fail");
                    Logger.d(responses.size() + " " + fileList.size());
                    if (callback != null) {
                        callback.onResult(false, new News(), null);
                    }
                }
            }

            public void Interrupt() {

            }
        };
        // The callback must be set before startUpload, because the shared uploader reports
        // completion only to the callback it holds.
        uploadFiles.setUploadCallback(uploadCallback);
        uploadFiles.startUpload(context, fileList);
    }

    /**
     * POSTs the prepared body to the create-post URL. On success the returned data is parsed into
     * News. Otherwise the callback receives an empty News rather than null, which lets the caller
     * read a model either way.
     */
    public static void createOne(HashMap<String, String> headers, JSONObject obj, ResultCallback callback) {
        ResponseCallback rc = (code, s) -> {
            Logger.d("createOne==" + s);
            ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                News news = success ? new News(data) : new News();
                callback.onResult(success, news, handler);
            });

        };
        ApiClient.postWithHeaders(NewsConstants.getCreatePostUrl(), obj, headers, rc);
    }

    public static void UpdatePostOne(News data, HashMap<String, String> headers, JSONObject obj, ResultCallback callback) {
        ResponseCallback rc = (code, s) -> {
            Logger.d("UpdatePostOne==" + s);
            // The lambda parameter is named data1 because the News parameter data is already in
            // scope and is needed for the URL. The callback receives a null error handler here
            // rather than the one from checkAndGetData.
            ServiceConstants.checkAndGetData(s, (success, data1, handler) -> {
                News news = success ? new News(data1) : new News();
                callback.onResult(success, news, null);
            });

        };
        ApiClient.putAsync(NewsConstants.getUpdatePostUrl(data.getObjectId()), obj, headers, rc);
    }

    /**
     * Sets a reaction of the given type on a post or, with isCancel, withdraws it. The cancel key
     * is sent only when true. The reply is parsed as the updated News, and a parse failure gives
     * (false, null).
     */
    public static void putReactions(String objId, String type, boolean isCancel, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            if (isCancel) {
                obj.put("cancel", true);
            }
        } catch (JSONException e) {

        }
        ResponseCallback rc = (code, s) -> {
            ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                try {
                    News news = success ? new News(data) : new News();
                    if (callback != null) {
                        callback.onResult(success, news, handler);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false, null, handler);
                    }
                }
            });
        };
        ApiClient.putAsync(NewsConstants.putReactoinsUrl(objId), obj, headers, rc);
    }

    /**
     * Sends a POST with the same type and cancel fields as putReactions. Each element of the
     * reply's comment array overwrites comment, so the callback gets the last element, or an empty
     * Comments when the array is empty. A missing comment key gives (false, null).
     */
    public static void putCommentReactions(String commentId, String type, boolean isCancel, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            if (isCancel) {
                obj.put("cancel", true);
            }
        } catch (JSONException e) {

        }
        ResponseCallback rc = (code, s) -> {
            ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                try {
                    JSONArray jsonarray = data.getJSONArray("comment");
                    Comments comment = new Comments();
                    // Example: a reply with three comments parses all three but returns only the
                    // third.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        comment = new Comments(jsonobject);
                    }
                    if (callback != null) {
                        callback.onResult(success, comment, handler);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false, null, handler);
                    }
                }
            });
        };
        ApiClient.postWithHeaders(NewsConstants.putCommentReactionsUrl(commentId), obj, headers, rc);
    }

    /**
     * A top-level comment sends only its text, and createAndUpdateComment then handles the images
     * and the request.
     */
    public static void createAndUpdateParentComment(Context context, boolean isUpdate, Comments data, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", data.getMessage());
        } catch (JSONException e) {

        }
        createAndUpdateComment(context, headers, obj, isUpdate, data, callback);
    }

    /**
     * A reply also carries parentCommentId and parentKey, taken from data.getKey(), so the server
     * can attach it under its parent.
     */
    public static void createAndUpdateChildComment(Context context, boolean isUpdate, Comments data, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", data.getMessage());
            obj.put("parentCommentId", data.getParentCommentId());
            obj.put("parentKey", data.getKey());
        } catch (JSONException e) {

        }
        createAndUpdateComment(context, headers, obj, isUpdate, data, callback);
    }

    /**
     * Follows the same upload-then-send flow as the post path but reads only the first upload
     * response, so at most one new image id is added after the ids of images with http paths. In
     * the count-mismatch branch only logging runs, and callback is not invoked.
     */
    public static void createAndUpdateComment(Context context, HashMap<String, String> headers, JSONObject obj, boolean isUpdate, Comments data, ResultCallback callback) {
        ArrayList<Uri> fileList = FileObject.getFileLocalPathFromList(data.getImages());
        Logger.d("news images fileList: " + fileList.toString());
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void FinishCallback(ArrayList responses, ArrayList uris) {
                if (responses.size() == fileList.size()) {
                    Logger.d("success");
                    JSONArray jb = new JSONArray();
                    Logger.d("upload exist file=" + data.getImages().toString());
                    for (int a = 0; a < data.getImages().size(); a++) {
                        if (data.getImages().get(a).getFileLocalPath().contains("http")) {
                            jb.put(data.getImages().get(a).getObjectId());
                        }
                    }
                    try {
                        // With no responses, get(0) throws. The catch logs it, and the array then
                        // holds only the existing http-path ids.
                        Logger.d("news: uploadFiles: " + responses.get(0));
                        JSONObject temp = new JSONObject((String) responses.get(0));
                        jb.put(temp.getString("objectId"));
                    } catch (Exception e) {
                        Logger.d("news: uploadFiles: for: " + e.toString());
                    }
                    Logger.d("news: uploadFiles: success: " + jb.toString());
                    try {
                        obj.put("images", jb);
                    } catch (Exception e) {

                    }
                    // A new comment goes to createComment, and an edit goes to updateComment,
                    // which targets the comment's own object id.
                    if (!isUpdate) {
                        createComment(data, responses, obj, headers, callback);
                    } else {
                        updateComment(data, obj, headers, callback);
                    }
                } else {
                    Logger.d("something fail");
                    Logger.d(responses.size() + " " + fileList.size());
                }
            }

            public void Interrupt() {

            }
        };
        uploadFiles.setUploadCallback(uploadCallback);
        uploadFiles.startUpload(context, fileList);
    }


    /**
     * POSTs to the comment URL for data's post id and wraps the returned comment in a one-element
     * list, the same shape updateComment returns. data1 avoids clashing with the Comments
     * parameter data. A parse failure gives (false, null).
     */
    public static void createComment(Comments data, ArrayList<String> responses, JSONObject obj, HashMap<String, String> headers, ResultCallback callback) {
        ResponseCallback rc = (code, s) -> {
            ServiceConstants.checkAndGetData(s, (success, data1, handler) -> {
                try {
                    ArrayList<Comments> commentArrayList = new ArrayList<>();
                    Comments temp = new Comments(data1);
                    commentArrayList.add(temp);
                    if (callback != null) {
                        callback.onResult(success, commentArrayList, handler);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false, null, handler);
                    }

                }
            });

        };
        ApiClient.postWithHeaders(NewsConstants.getCreateCommentUrl(data.getPostId()), obj, headers, rc);
    }

    /**
     * PUTs the body to the URL for the comment's object id and returns a one-element list like
     * createComment, or (false, null) if the reply cannot be parsed.
     */
    public static void updateComment(Comments data, JSONObject obj, HashMap<String, String> headers, ResultCallback callback) {
        ResponseCallback rc = (code, s) -> {
            ServiceConstants.checkAndGetData(s, (success, data1, handler) -> {
                try {
                    ArrayList<Comments> commentArrayList = new ArrayList<>();
                    Comments temp = new Comments(data1);
                    commentArrayList.add(temp);
                    if (callback != null) {
                        callback.onResult(success, commentArrayList, handler);

                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false, null, handler);

                    }
                }
            });

        };
        ApiClient.putAsync(NewsConstants.putUpdateCommentUrl(data.getObjectId()), obj, headers, rc);
    }

    /**
     * Fetches a single post by id with an empty parameter object. Unlike the list path, no
     * blocked-id check is made, and a parse failure is reported as (false, null).
     */
    public static void getOnePost(String postId, ResultCallback callback) {
        JSONObject obj = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        String getUrl = NewsConstants.getOnePostUrl(postId);
        ResponseCallback rc = (code, s) -> {
            ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                if (callback != null) {
                    try {
                        News temp = new News(data);
                        callback.onResult(success, temp, handler);
                    } catch (Exception e) {
                        callback.onResult(false, null, handler);
                    }

                }

            });
        };
        ApiClient.getAsync(getUrl, obj, headers, rc);
    }

    /**
     * Sends isRead as a parameter and passes the integer from checkAndGetInt straight to
     * uiCallback. isRead is a boxed Boolean, and org.json removes the key when put is given null,
     * so a null isRead sends no filter.
     */
    public static void getCount(Boolean isRead, ResultCallback uiCallback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("isRead", isRead);
        } catch (JSONException e) {

        }
        ApiClient.getAsync(NewsConstants.getUnReadCount(), obj, headers, new ResponseCallback() {
            @Override
            public void didGetResponse(String responseCode, String content) {
                com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetInt(content, new IntCallback() {
                    @Override
                    public void onResult(Boolean success, int intData, ErrorHandler eh) {
                        uiCallback.onResult(success, intData, eh);
                    }
                });
            }
        });
    }

    /**
     * postViewLog is sent unchanged as the body. The try around the log line means a null data
     * cannot stop uiCallback from running.
     */
    public static void sendPostViewLogs(JSONObject postViewLog, ResultCallback uiCallback) {
        Logger.d("sendPostViewLogs=" + postViewLog.toString());
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        ApiClient.postWithHeaders(NewsConstants.getPostViewLogsUrl(), postViewLog, headers, new ResponseCallback() {
            @Override
            public void didGetResponse(String responseCode, String content) {
                Logger.d(content);
                com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetData(content, new JSONObjectCallback() {
                    @Override
                    public void onResult(Boolean success, JSONObject data, ErrorHandler eh) {
                        try {
                            Logger.d("sendPostViewLogs: " + success + "/" + data.toString());
                        } catch (Throwable t) {

                        }
                        if (uiCallback != null) {
                            uiCallback.onResult(success, data, eh);
                        }
                    }
                });
            }
        });
    }

    /**
     * POSTs an empty body to the all-read URL for category and passes the reply to uiCallback as a
     * raw JSONArray, without converting it to models.
     */
    public static void setAllIsRead(String category, ResultCallback uiCallback) {
        JSONObject obj = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        ApiClient.postWithHeaders(NewsConstants.getPostAllReadUrl(category), obj, headers, new ResponseCallback() {
            @Override
            public void didGetResponse(String url, String response) {
                Logger.d(response);
                com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetArray(response, new JSONArrayCallback() {
                    @Override
                    public void onResult(Boolean success, JSONArray jsonArray, ErrorHandler eh) {
                        Logger.d("News:setAllIsRead: " + success);
                        if (uiCallback != null) {
                            uiCallback.onResult(success, jsonArray, eh);
                        }
                    }
                });
            }
        });
    }

    /**
     * Both ids go as GET parameters, and org.json drops a key whose value is null. The data object
     * is wrapped in NotificationData whether or not success is true.
     */
    public static void getPostEventAction(String postId, String postCommentId, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("postId", postId);
            obj.put("postCommentId", postCommentId);
        } catch (JSONException e) {

        }
        ResponseCallback rc = (code, s) -> {
            com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetData(s, (success, data, handler) -> {
                if (callback != null) {
                    NotificationData res = new NotificationData(data);
                    callback.onResult(success, res, handler);
                }

            });
        };
        ApiClient.getAsync(NewsConstants.getPostEventActionUrl(), obj, headers, rc);
    }


    /**
     * Reports a post with a reason. The string from checkAndGetString is passed on as is, whereas
     * getCommentReport parses it.
     */
    public static void getPostReport(String postId, String reason, ResultCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("reason", reason);
        } catch (JSONException e) {

        }
        ResponseCallback rc = (code, s) -> {
            com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetString(s, (success, data, handler) -> {
                if (callback != null) {
                    try {
                        callback.onResult(success, data, handler);
                    } catch (Exception e) {
                        callback.onResult(false, null, handler);
                    }

                }

            });
        };
        ApiClient.postWithHeaders(NewsConstants.getPostReportUrl(postId), obj, headers, rc);
    }

    /**
     * Reports a comment. The returned string is parsed as JSON and only its message is passed on.
     * A non-JSON string or a missing message gives (false, null).
     */
    public static void getCommentReport(String commentId, String reason, ResultCallback<String> callback) {
        HashMap<String, String> headers = new HashMap<>();
        String token = LoginUser.getInstance().getToken();
        headers.put("Authorization", token);
        JSONObject obj = new JSONObject();
        try {
            obj.put("reason", reason);
        } catch (JSONException e) {

        }
        ResponseCallback rc = (code, s) -> {
            com.norladex.cloudCommunity.model.ServiceConstants.checkAndGetString(s, (success, data, handler) -> {
                if (callback != null) {
                    try {
                        JSONObject temp = new JSONObject(data);
                        String msg = temp.getString("message");
                        callback.onResult(success, msg, handler);
                    } catch (Exception e) {
                        callback.onResult(false, null, handler);
                    }

                }

            });
        };
        ApiClient.postWithHeaders(NewsConstants.getCommentReportUrl(commentId), obj, headers, rc);
    }
}
