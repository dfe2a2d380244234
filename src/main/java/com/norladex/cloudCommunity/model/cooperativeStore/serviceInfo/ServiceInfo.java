/*
 * Holds a service's title, content and content info as strings, either left empty by the
 * no-argument constructor or read from a JSON object using the keys in this package's Constants.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.serviceInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class ServiceInfo implements Serializable {

    private String title = "";
    private String content = "";
    private String contentInfo = "";

    public ServiceInfo() {
    }

    public String getContent() {
        return content;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each field is read in its own try block, so a missing or unreadable key leaves only that
     * field at its empty default; JSON holding just a title gives that title with empty content
     * and content info.
     */
    public ServiceInfo(JSONObject jsonData) {
        try {
            title = jsonData.getString(Constants.JSON_KEY_SERVICE_INFO_TITLE);
        } catch (Exception e) {
        }

        try {
            content = jsonData.getString(Constants.JSON_KEY_SERVICE_INFO_CONTENT);
        } catch (Exception e) {
        }

        try {
            contentInfo = jsonData.getString(Constants.JSON_KEY_SERVICE_INFO_CONTENT_INFO);
        } catch (Exception e) {
        }
    }
}
