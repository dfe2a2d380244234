/*
 * Holds one notice read from a JSON object: text fields, the type, a push message, four dates and
 * an optional nested Image. SystemNoticeService builds one for each element of the list it
 * fetches. The JSON constructor reads each key in a separate try block, so one bad or missing key
 * leaves that field null and the others are still filled. The no-argument constructor leaves every
 * field null.
 */
package com.norladex.cloudCommunity.model.systemNotice;

import java.util.Date;

import org.json.JSONObject;

import app.util.DateUtils;

public class SystemNotice {

    Date createdAt;
    Date deadlineInOpen;
    Date publishDate;
    Date updatedAt;
    Image image;
    String content;
    String objectId;
    String title;
    String type;

    String pushMessage;

    public SystemNotice() {
    }

    public String getContent() {
        return content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDeadlineInOpen() {
        return deadlineInOpen;
    }

    public Image getImage() {
        return image;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public SystemNotice(JSONObject jsonObject) {

        try {
            objectId = jsonObject.getString(SystemNoticeConstants.OBJECT_ID);
        } catch (Exception e) {
        }

        try {
            title = jsonObject.getString(SystemNoticeConstants.TITLE);
        } catch (Exception e) {
        }
        try {
            content = jsonObject.getString(SystemNoticeConstants.CONTENT);
        } catch (Exception e) {
        }

        try {
            type = jsonObject.getString(SystemNoticeConstants.TYPE);
        } catch (Exception e) {
        }

        try {
            pushMessage = jsonObject.getString(SystemNoticeConstants.PUSH_MESSAGE);
        } catch (Exception e) {
        }

        // Dates go through DateUtils.parseIsoDate. If the key is missing, or the lookup or the
        // parse throws, that date stays null.
        try {
            deadlineInOpen = DateUtils.parseIsoDate(jsonObject.getString(SystemNoticeConstants.DEADLINE_IN_OPEN));
        } catch (Exception e) {
        }
        try {
            publishDate = DateUtils.parseIsoDate(jsonObject.getString(SystemNoticeConstants.PUBLISH_DATE));
        } catch (Exception e) {
        }

        try {
            createdAt = DateUtils.parseIsoDate(jsonObject.getString(SystemNoticeConstants.CREATED_AT));
        } catch (Exception e) {
        }
        try {
            updatedAt = DateUtils.parseIsoDate(jsonObject.getString(SystemNoticeConstants.UPDATED_AT));
        } catch (Exception e) {
        }
        // The image is built only when "image" holds a JSON object. Otherwise image stays null, so
        // callers of getImage must check for null.
        try {
            image = new Image(jsonObject.getJSONObject(SystemNoticeConstants.IMAGE));
        } catch (Exception e) {
        }
    }

}
