/*
 * Keys for post view log payloads and the send interval. ONE_SECOND is 1000, so
 * SEND_POST_LOGS_TIMER is 30 × 1000 = 30000, which is thirty seconds in milliseconds.
 */
package com.norladex.cloudCommunity.model.Post;

public class PostViewLogsConstants {

    public static final String JSON_KEY_POST_ID = "postId";
    public static final String JSON_KEY_VIEW_COUNT = "viewCount";
    public static final String JSON_KEY_VIEW_TIME = "viewTime";
    public static final String JSON_KEY_DISPLAY_COUNT = "displayCount";
    public static final String JSON_KEY_DISPLAY_TIME = "displayTime";
    public static final String JSON_KEY_DATA_LIST = "dataList";
    public static final String JSON_KEY_USER_ID = "userId";
    public static final long ONE_SECOND = 1000;
    public static final long SEND_POST_LOGS_TIMER = ONE_SECOND * 30;
}
