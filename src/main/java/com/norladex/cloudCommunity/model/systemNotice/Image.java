/*
 * Holds one image record (object id, url, width, height, and created and updated times) read from
 * a JSON object. A SystemNotice builds one from its "image" entry. Each field is read in its own
 * try block, so a key that is missing or fails to read or parse leaves only that field at its
 * default.
 */
package com.norladex.cloudCommunity.model.systemNotice;

import java.util.Date;

import org.json.JSONObject;

import app.util.DateUtils;

public class Image {

    Date createdAt;
    Date updatedAt;
    String objectId;
    String url;
    double width;
    double height;

    public Date getCreatedAt() {
        return createdAt;
    }

    public double getHeight() {
        return height;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public double getWidth() {
        return width;
    }

    public Image() {
    }

    /**
     * An absent or unreadable width or height stays 0.0, and an absent or unparsable date stays
     * null, while the other fields are still filled.
     */
    public Image(JSONObject jsonObject) {

        try {
            objectId = jsonObject.getString(SystemNoticeConstants.OBJECT_ID);
        } catch (Exception e) {
        }
        try {
            url = jsonObject.getString(SystemNoticeConstants.URL);
        } catch (Exception e) {
        }
        try {
            width = jsonObject.getDouble(SystemNoticeConstants.WIDTH);
        } catch (Exception e) {
        }
        try {
            height = jsonObject.getDouble(SystemNoticeConstants.HEIGHT);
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

    }
}
