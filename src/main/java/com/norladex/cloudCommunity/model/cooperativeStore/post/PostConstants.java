/*
 * Request parameter names, intent extra keys, post JSON keys and URL builders for the store-post
 * endpoints. Each URL is the base URL from ServiceConstants followed by a path, with the :postId
 * placeholder replaced by the given id.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.post;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class PostConstants {

    //getPosts params
    public static final String PARAMS_KEY_WORD = "keyword";
    public static final String PARAMS_LNG = "lng";
    public static final String PARAMS_LAT = "lat";
    public static final String PARAMS_CONTENT = "content";
    public static final String PARAMS_IMAGES = "images";
    //reportPost
    public static final String PARAMS_REASON = "reason";
    public static final String PARAMS_POST_ID = "postId";

    /**
     * Intent extra keys; INTENT_KEY_LNG and INTENT_KEY_LAT use the same strings as PARAMS_LNG and
     * PARAMS_LAT.
     */
    public static final String INTENT_KEY_KEY_WORD = "keyWord";
    public static final String INTENT_KEY_LNG = "lng";
    public static final String INTENT_KEY_LAT = "lat";
    public static final String INTENT_KEY_HINT = "hint";
    public static final String INTENT_KEY_POST = "post";

    /**
     * getUpdatePostUrl and getReportPostUrl swap this placeholder for the real id.
     */
    private static final String CLOUD_PARAMS_POST_ID = ":postId";
    private static final String CLOUD_CODE_READ_LIST_BY_GPS = "coopStorePosts/readListByGps";
    private static final String CLOUD_CODE_UPDATE_POST = "coopStorePosts/" + CLOUD_PARAMS_POST_ID;
    private static final String CLOUD_CODE_REPORT_POST = "coopStorePosts/" + CLOUD_PARAMS_POST_ID +"/report";

    /**
     * Keys that the CoopStorePost JSON constructor reads; that constructor reads objectId as a
     * literal key instead.
     */
    public static final String JSON_KEY_CONTENT = "content";//動態內容
    public static final String JSON_KEY_TITLE = "title";//動態標題
    public static final String JSON_KEY_TYPE = "type";//動態類型general timeLimited
    public static final String JSON_KEY_COOP_STORE = "coopStore";
    public static final String JSON_KEY_VISIBLE_TIME = "visibleTime";
    public static final String JSON_KEY_LAST_EDITED_AT = "lastEditedAt";
    public static final String JSON_KEY_IMAGES = "images";
    public static final String JSON_KEY_DISTANCE_M = "distanceM";
    public static final String JSON_KEY_EDITOR = "editor";
    public static final String JSON_KEY_SHARING_URL = "sharingURL";
    public static final String JSON_KEY_TERMINAL = "terminate";


    public static String getReportPostUrl(String postId) {
        // For postId "abc" this gives the base URL plus "coopStorePosts/abc/report";
        // String.replace changes every occurrence, and the path has one.
        return ServiceConstants.getBaseUrl()+CLOUD_CODE_REPORT_POST.replace(CLOUD_PARAMS_POST_ID,postId);

    }

    public static String getOnePostsUrl(String postId) {
        // Adds the id directly, giving the same path that getUpdatePostUrl builds by replacement.
        return ServiceConstants.getBaseUrl()+"coopStorePosts/"+postId;

    }


    public static String getPostsUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_READ_LIST_BY_GPS;
    }

    public static String getUpdatePostUrl(String postId){
        // For postId "abc" this gives the base URL plus "coopStorePosts/abc".
        return ServiceConstants.getBaseUrl()+CLOUD_CODE_UPDATE_POST.replace(CLOUD_PARAMS_POST_ID,postId);
    }
}
