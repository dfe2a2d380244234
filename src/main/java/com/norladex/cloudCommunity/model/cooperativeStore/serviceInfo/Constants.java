/*
 * String names for service info: the three JSON_KEY values are the keys ServiceInfo reads from
 * JSON, and the PARAMS values are separate names that carry a service prefix.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.serviceInfo;

public class Constants {
    public static final String JSON_KEY_SERVICE_INFO_CONTENT = "content";
    public static final String JSON_KEY_SERVICE_INFO_CONTENT_INFO = "contentInfo";
    public static final String JSON_KEY_SERVICE_INFO_TITLE = "title";

    public static final String PARAMS_SERVICE_INFO_CONTENT = "serviceContent";
    public static final String PARAMS_SERVICE_INFO_CONTENT_INFO = "serviceContentInfo";
    public static final String PARAMS_SERVICE_INFO_TITLE = "serviceTitle";
}
