/*
 * Constants for the news and post feature: document and list type values, role names, relative
 * server endpoint paths, JSON field names, screen argument keys and the post type labels. Endpoint
 * templates are relative paths. The static URL helpers put ServiceConstants.getBaseUrl() in front
 * of them, and where a template holds the ":postId" token named by PRARM_ID, they put the given id
 * in its place. The static initializer fills two lookup tables, keyed by the same seven type
 * labels, that map each label to a string resource id and a drawable resource id. Every member is
 * static, so no instance state exists.
 */
package com.norladex.cloudCommunity.model.news;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.communityPlus.R;

import java.util.HashMap;

public class NewsConstants extends ModelConstants {
    /**
     * EDIT_POST and REPORT_POST are the distinct int codes 0 and 1, so any further code added next
     * to them needs a value not already taken.
     */
    public static final int EDIT_POST = 0;
    public static final int REPORT_POST = 1;
    public static final String DOCTYPE_ARTICAL = "article"; // 一般文章
    public static final String DOCTYPE_PHOTO = "photo";     // 圖片分享
    public static final String DOCTYPE_PDF = "pdf";         // 原來pdf文件
    public static final String LIST_TYPE_LATEST = "latest"; // 後台最新
    public static final String LIST_TYPE_MY_COMMUNITY = "myCommunity"; // 我的社區
    public static final String LIST_TYPE_OFFICIAL_EVENT =  "officialEvent";
    public static final String LIST_TYPE_SYSTEM_ANNOUNCEMENT =  "systemAnnouncement"; // 系統公告
    public static final String LIST_TYPE_EMERGENCY_DIALOG = "emergencyDialog"; // 緊急公告
    /**
     * This is a separate listType value from LIST_TYPE_SYSTEM_ANNOUNCEMENT even though both lines
     * carry the same note, so the two strings are not interchangeable.
     */
    public static final String LIST_TYPE_SYSTEM_ANNOUNCEMENT_HOME_PAGE = "systemAnnouncementForHomePage"; // 系統公告
    public static final String ROLES_MODERATOR = "moderator"; // 管理員
    public static final String ROLES_RESIDENT = "resident"; // 住戶

    /**
     * It holds the same literal as JSON_KEY_TYPE, so either name yields the key "type".
     */
    public final static String POST_TYPE = "type";

    // Cloud code
    public static final String CLOUD_CODE_POST_AUTHORITY = "posts/authority";
    /**
     * Paths here have no leading slash and are appended to getBaseUrl() with no separator added
     * between them.
     */
    public static final String CLOUD_CODE_POST_LOGS = "postViewLogs";
    /**
     * The trailing slash is needed because getPostEventActionUrl appends CLOUD_CODE_EVENT_ACTION
     * right after it, which gives "postEvents/eventAction".
     */
    public static final String CLOUD_CODE_POST_EVENTS = "postEvents/";
    public static final String CLOUD_CODE_EVENT_ACTION = "eventAction";

    public static final String CLOUD_CODE_NEWS_GET_POSTS = "posts";
    /**
     * This template holds the ":postId" token, which the URL helpers below swap for a real id
     * through String.replace.
     */
    public static final String CLOUD_CODE_NEWS_GET_POST = "posts/:postId";
    public static final String CLOUD_CODE_NEWS_PUT_POST_REACION = "posts/:postId/reactions";
    /**
     * Comment endpoints reuse the ":postId" token although the value put in is a comment id. For
     * example, getCommentReportUrl("c1") yields base + "postComments/c1/report".
     */
    public static final String CLOUD_CODE_NEWS_PUT_COMMENT_REACTION = "postComments/:postId/reactions";
    public static final String CLOUD_CODE_NEWS_GET_COMMENT = "postComments/:postId";
    public static final String CLOUD_CODE_NEWS_POST_CREATE_COMMENT = "posts/:postId/comments";
    public static final String CLOUD_CODE_NEWS_SET_POST_READ = "posts/:postId/setRead";
    /**
     * It has no placeholder, unlike the per-post setRead template above it, so the resulting URL
     * is the same for every call.
     */
    public static final String CLOUD_CODE_NEWS_SET_ALL_POST_READ = "posts/setRead";
    public static final String CLOUD_CODE_NEWS_GET_UNREAD_COUNT = "posts/getCount";
    public static final String CLOUD_CODE_NEWS_POST_REPORT = "posts/:postId/report";
    public static final String CLOUD_CODE_NEWS_COMMENT_REPORT = "postComments/:postId/report";
    public static final String CLOUD_CODE_GET_PRIVATE_POST = "posts/private";

    /**
     * TABLE_NAME and NAME share the value "news".
     */
    public static final String TABLE_NAME = "news";
    public static final String NAME = "news";
    /**
     * This must match the token in every template exactly, since replace looks for the literal
     * ":postId". A template without it passes through unchanged.
     */
    public static final String PRARM_ID = ":postId";
    public static final String CREATE_POST = "CREATE_POST";
    public static final String EDIT_UPDATE_POST = "EDIT_UPDATE_POST";
    public static final String UPDATE_POST_ONE = "UPDATE_POST_ONE";
    public static final String CREATE_COMMENT = "CREATE_COMMENT";
    public static final String EDIT_UPDATE_COMMENT = "EDIT_UPDATE_COMMENT";
    public static final String BUNDLE_COMMENT_DATA = "BUNDLE_COMMENT_DATA";
    public static final String BUNDLE_PARENT_COMMENT_DATA = "BUNDLE_PARENT_COMMENT_DATA";
    public static final String IMAGE_POSITION = "image_position";
    public static final String IS_SHOW_KEYBOARD = "IS_SHOW_KEYBOARD";
    public static final String PAGE_TYPE_MINE = "mine";
    public static final String PAGE_TYPE_POST_DETAIL = "post_detail";
    public static final String PAGE_TYPE_REPLY_COMMENT = "PAGE_TYPE_REPLY_COMMENT";
    public static final String PERSONAL_TIMELINE_TYPE = "PERSONAL_TIMELINE_TYPE";
    public static final String TIMELINE_TYPE_RESIDENT = "TIMELINE_TYPE_RESIDENT";
    public static final String TIMELINE_TYPE_COMMUNITY = "TIMELINE_TYPE_COMMUNITY";
    public static final String PAGE_TYPE_SEARCH = "search_post";

    // JSON key
    public static final String JSON_KEY_PARAM = "param";
    public static final String JSON_KEY_P_KEY = "key";
    public static final String JSON_KEY_POST_COMMENT_ID = "postCommentId";
    public static final String JSON_KEY_POST_ID = "postId";
    public static final String JSON_KEY_AUTHOR = "author";
    public static final String JSON_KEY_ISREAD = "isRead";
    public static final String JSON_KEY_REASON = "reason";
    public static final String JSON_KEY_SHARE = "share";
    public static final String JSON_KEY_LIST_TYPE = "listType";
    public static final String JSON_KEY_USER = "user";
    public static final String JSON_KEY_TEXT = "text";
    public static final String JSON_KEY_AUDIENCE = "audience";
    public static final String JSON_KEY_CATEGORY = "category";
    /**
     * The value is the plural "categoryIds". JSON_KEY_CREATOR_ID is likewise "creatorIds".
     */
    public static final String JSON_KEY_CATEGORY_ID = "categoryIds";
    public static final String JSON_KEY_COMMUNITY_IDS = "communityIds";
    public static final String JSON_KEY_CREATOR = "creator";
    public static final String JSON_KEY_FULL_NAME = "fullname";
    public static final String JSON_KEY_COMMUNITY = "community";
    public static final String JSON_KEY_IMAGES = "images";
    public static final String JSON_KEY_REACTIONS = "reactions";
    public static final String JSON_KEY_COMMENT_COUNT = "commentCount";
    public static final String JSON_KEY_REACTIONS_COUNT = "reactionsCount";
    public static final String JSON_KEY_REACTION_COUNT = "reactionCount";
    public static final String JSON_KEY_LATEST_COMMENT = "latestComment";
    public static final String JSON_KEY_COMMENTS = "comments";
    public static final String JSON_KEY_CONTENT = "content";
    /**
     * The literal is "createAt", and the constant's name does not change what string is used.
     */
    public static final String JSON_KEY_CREATED_AT = "createAt";
    public static final String JSON_KEY_COMMENT = "comment"; // comment for commet
    public static final String JSON_KEY_CAN_COMMENT = "canComment";
    public static final String JSON_KEY_MESSAGE = "message";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_TITLE_VISIBLE = "isTitleVisible";
    public static final String JSON_KEY_ATTACHMENTS = "attachments";
    public static final String JSON_KEY_ATTACHMENT_IDS = "attachmentIds";
    public static final String JSON_KEY_IMAGE_IDS = "imageIds";
    public static final String JSON_KEY_CREATOR_ID = "creatorIds";
    public static final String JSON_KEY_TAG = "tag";
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_READBY = "readBy";
    public static final String JSON_KEY_PUSH_OR_NOT = "pushOrNot";
    public static final String JSON_KEY_LOCATION = "location";
    public static final String JSON_KEY_STARTDATE = "startDate";
    public static final String JSON_KEY_DUEDATE = "dueDate";
    public static final String JSON_KEY_IS_PUBLIC = "isPublic";
    public static final String JSON_KEY_START = "start";
    public static final String JSON_KEY_END = "end";
    public static final String JSON_KEY_OG_DATA = "ogData";
    public static final String JSON_KEY_USER_IDS = "userIds";
    public static final String JSON_KEY_COUNTY = "county";
    public static final String JSON_KEY_DISTRICT = "district";
    public static final String JSON_KEY_LOC = "loc";
    public static final String JSON_KEY_LNG = "lng";
    public static final String JSON_KEY_LAT = "lat";
    public static final String JSON_KEY_CANCEL = "cancel";
    public static final String JSON_KEY_LIMIT = "limit";
    public static final String JSON_KEY_LIKE = "like";
    public static final String JSON_KEY_KEYWORD = "keyword";
    public static final String JSON_KEY_DISPLAY_TIME = "displayTime";
    public static final String JSON_KEY_PARENT_KEY = "parentKey";
    public static final String JSON_KEY_PARENT_COMMENT_ID = "parentCommentId";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_NICK_NAME = "nickname";

    public static final String JSON_KEY_HAS_EVENT = "hasEvent";
    public static final String JSON_KEY_IS_AUTHORITY_POST = "isAuthorityPost";

    // Fragment Arg keys

    public static final String FRAGMENT_ARG_NEWS_ID  = "FRAGMENT_ARG_NEWS_ID";
    public static final String FRAGMENT_ARG_NEWS_POSITION  = "FRAGMENT_ARG_NEWS_POSITION";

    /**
     * It is the same literal as JSON_KEY_ISREAD. COLUMN_STARTDATE and COLUMN_DUEDATE likewise
     * equal their JSON_KEY_ counterparts.
     */
    public static final String COLUMN_ISREAD = "isRead";
    public static final String COLUMN_STARTDATE = "startDate";
    public static final String COLUMN_DUEDATE = "dueDate";

    /**
     * These seven labels are the only keys in both resource maps below, so a type string must
     * match one of them character for character to find a resource.
     */
    public static final String TYPE_AREA_NEWS = "區域新聞";
    public static final String TYPE_CONSUMER_NEWS = "消費訊息";
    public static final String TYPE_RESIDENT_SHARE = "住戶分享";
    public static final String TYPE_NEWS_INFORMATION = "社區公告";
    public static final String TYPE_NEWS_ACTIVITY = "社區活動";
    public static final String TYPE_NEWS_ADMIN = "管委會";
    public static final String TYPE_SYSTEM_NEWS = "系統公告";
    public static final int FETCH_NEWS_LIMIT = 5;
    public static final String PREF_NEWS_UNREAD_COUNT = "PREF_NEWS_UNREAD_COUNT";

    /**
     * It maps a type label to a string resource id. HashMap.get returns null for a label outside
     * the seven keys, so unboxing the result straight to int would throw NullPointerException.
     */
    public static final HashMap<String, Integer> newsTypeTextResourceIds;
    /**
     * It maps a type label to a drawable resource id, using exactly the same keys as
     * newsTypeTextResourceIds, so a label found in one map is found in the other.
     */
    public static final HashMap<String, Integer> newsTypeImageResourceIds;

    static {
        // This block runs once during class initialization, before any outside code can read
        // either map or call a helper.
        newsTypeTextResourceIds = new HashMap<>();
        newsTypeTextResourceIds.put(TYPE_SYSTEM_NEWS, R.string.com_news_type_system_news);
        newsTypeTextResourceIds.put(TYPE_AREA_NEWS, R.string.com_news_type_area_news);
        newsTypeTextResourceIds.put(TYPE_CONSUMER_NEWS, R.string.com_news_type_consumer_news);
        newsTypeTextResourceIds.put(TYPE_RESIDENT_SHARE, R.string.com_news_type_resident_share);
        newsTypeTextResourceIds.put(TYPE_NEWS_INFORMATION, R.string.com_news_type_information);
        newsTypeTextResourceIds.put(TYPE_NEWS_ACTIVITY, R.string.com_news_type_activity);
        // TYPE_NEWS_ADMIN maps to the supervisor string resource and, below, to the admin
        // drawable.
        newsTypeTextResourceIds.put(TYPE_NEWS_ADMIN, R.string.com_news_type_supervisor);

        newsTypeImageResourceIds = new HashMap<>();
        newsTypeImageResourceIds.put(TYPE_SYSTEM_NEWS, R.drawable.bg_sys_news);
        newsTypeImageResourceIds.put(TYPE_AREA_NEWS, R.drawable.bg_area_news);
        newsTypeImageResourceIds.put(TYPE_CONSUMER_NEWS, R.drawable.bg_consumer_news);
        newsTypeImageResourceIds.put(TYPE_RESIDENT_SHARE, R.drawable.bg_resident_share);
        newsTypeImageResourceIds.put(TYPE_NEWS_INFORMATION, R.drawable.bg_community_news);
        newsTypeImageResourceIds.put(TYPE_NEWS_ACTIVITY, R.drawable.bg_community_activity);
        newsTypeImageResourceIds.put(TYPE_NEWS_ADMIN, R.drawable.bg_admin_news);
    }

    public static final int RESULT_EDITED = 2;

    /**
     * It uses getBaseShareUrl() rather than getBaseUrl() and appends the id as given, so postId
     * "abc" gives getBaseShareUrl() + "abc".
     */
    public static String getSharePostUrl(String postId){
        return ServiceConstants.getBaseShareUrl() + postId;
    }

    /**
     * It is package-private and returns the same string as getCreatePostUrl.
     */
    static String getPosts() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_GET_POSTS;
    }

    public static String getPrivatePostUrl(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_PRIVATE_POST;
    }

    /**
     * It builds "posts/" + id by concatenation rather than through the template. For id "abc" the
     * result equals getOnePostUrl("abc"). A null id here yields "posts/null" instead of an
     * exception.
     */
    public static String getUpdatePostUrl(String postId) {
        return ServiceConstants.getBaseUrl() + "posts/" + postId;
    }

    /**
     * It produces exactly the URL that getOnePostUrl produces for the same id.
     */
    public static String getDisablePostUrl(String postId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_GET_POST.replace(PRARM_ID, postId);
    }

    /**
     * For postId "abc" the result is base + "posts/abc". A null postId makes String.replace throw
     * NullPointerException, as in every helper below that substitutes the token.
     */
    public static String getOnePostUrl(String postId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_GET_POST.replace(PRARM_ID, postId);
    }

    public static String getCreatePostUrl(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_GET_POSTS;
    }

    /**
     * For postId "abc" the result is base + "posts/abc/reactions".
     */
    public static String putReactoinsUrl(String postId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_PUT_POST_REACION.replace(PRARM_ID, postId);
    }

    /**
     * The argument goes into the postComments template, so it is treated as a comment id despite
     * its name.
     */
    public static String putCommentReactionsUrl(String postId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_PUT_COMMENT_REACTION.replace(PRARM_ID, postId);
    }

    /**
     * For a given comment id it gives the same URL as putUpdateCommentUrl.
     */
    public static String getDisableCommentUrl(String postCommentId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_GET_COMMENT.replace(PRARM_ID, postCommentId);
    }

    public static String putUpdateCommentUrl(String postCommentId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_GET_COMMENT.replace(PRARM_ID, postCommentId);
    }

    /**
     * It takes the post's id, not a comment id, and gives base + "posts/<id>/comments".
     */
    public static String getCreateCommentUrl(String postId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_POST_CREATE_COMMENT.replace(PRARM_ID, postId);
    }

    /**
     * Only postId is put into the setRead template, so "abc" gives base + "posts/abc/setRead".
     */
    public static String getPostReadUrl(String ignoredString, String postId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_SET_POST_READ.replace(PRARM_ID, postId);
    }

    public static String getPostAllReadUrl( String ignoredString){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_SET_ALL_POST_READ;
    }

    /**
     * It returns only the URL of the unread-count endpoint, not the count itself.
     */
    public static String getUnReadCount() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_GET_UNREAD_COUNT;
    }

    /**
     * For postId "abc" the result is base + "posts/abc/report", the post-level twin of
     * getCommentReportUrl.
     */
    public static String getPostReportUrl(String postId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_POST_REPORT.replace(PRARM_ID, postId);
    }

    public static String getCommentReportUrl(String postCommentId){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_NEWS_COMMENT_REPORT.replace(PRARM_ID, postCommentId);
    }

    /**
     * The authority path sits under "posts/" but has no id token, so the URL is the same on every
     * call.
     */
    public static String getPostAuthorityUrl(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_POST_AUTHORITY;
    }

    public static String getPostViewLogsUrl(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_POST_LOGS;
    }

    /**
     * The two parts join with no extra separator, since CLOUD_CODE_POST_EVENTS already ends in
     * "/", which gives base + "postEvents/eventAction".
     */
    public static String getPostEventActionUrl(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_POST_EVENTS + CLOUD_CODE_EVENT_ACTION;
    }

}
