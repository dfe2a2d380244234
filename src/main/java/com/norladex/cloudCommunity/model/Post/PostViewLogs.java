/*
 * Holds view and display statistics for one post. The JSON constructor reads the post id and four
 * int counters, each in its own try block, so a missing key leaves that counter at 0 and the id as
 * an empty string. postIdByCurrentPosition and the display start and end times are never read from
 * JSON and are filled only through their setters.
 */
package com.norladex.cloudCommunity.model.Post;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;

import org.json.JSONObject;

public class PostViewLogs extends BaseModel implements Serializable {

    public static final String POST_VIEW_LOGS = "postViewLogs";
    public static final int DISPLAY_RECORD_TYPE = 0;
    public static final int VIEW_RECORD_TYPE = 1;

    public PostViewLogs(){
    }

    /**
     * As in the other models, the field defaults declared below are applied before this body runs,
     * so parsed values are kept.
     */
    public PostViewLogs(JSONObject data) {
        try {
            this.postId = data.getString(PostViewLogsConstants.JSON_KEY_POST_ID);
        } catch (Exception e) {
        }
        try {
            this.viewCount = data.getInt(PostViewLogsConstants.JSON_KEY_VIEW_COUNT);
        } catch (Exception e) {
        }
        try {
            this.viewTime = data.getInt(PostViewLogsConstants.JSON_KEY_VIEW_TIME);
        } catch (Exception e) {
        }
        try {
            this.displayCount = data.getInt(PostViewLogsConstants.JSON_KEY_DISPLAY_COUNT);
        } catch (Exception e) {
        }
        try {
            this.displayTime = data.getInt(PostViewLogsConstants.JSON_KEY_DISPLAY_TIME);
        } catch (Exception e) {
        }
    }

    private String postId = "";
    private int viewCount;
    private int viewTime;
    private int displayCount;
    private int displayTime;

    /**
     * Starts as null, unlike postId, which starts empty. The two timestamps are longs while
     * viewTime and displayTime are ints, so storing their difference in displayTime narrows a long
     * to an int.
     */
    private String postIdByCurrentPosition;
    private long displayStartTime;
    private long displayEndTime;

    public int getDisplayCount() {
        return displayCount;
    }

    public long getDisplayEndTime() {
        return displayEndTime;
    }

    public long getDisplayStartTime() {
        return displayStartTime;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostIdByCurrentPosition() {
        return postIdByCurrentPosition;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getViewTime() {
        return viewTime;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void setDisplayEndTime(long displayEndTime) {
        this.displayEndTime = displayEndTime;
    }

    public void setDisplayStartTime(long displayStartTime) {
        this.displayStartTime = displayStartTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostIdByCurrentPosition(String postIdByCurrentPosition) {
        this.postIdByCurrentPosition = postIdByCurrentPosition;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }

}
