/*
 * Collects the JSON keys used to parse a Permission, the feature-name identifiers that
 * PermissionChecker and Permission compare by exact String.equals, two status codes, and a
 * template for the feature description page. getFeatureDescUrl fills the template by replacing its
 * two tokens.
 */
package com.norladex.cloudCommunity.model.permission;

import com.norladex.cloudCommunity.model.ModelConstants;

public class PermissionConstants extends ModelConstants {

    public static final String JSON_KEY_FEATURE = "feature";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_NOTE = "note";
    public static final String JSON_KEY_HIDDEN = "hidden";

    /**
     * These values must match the "name" inside each permission's feature object exactly,
     * including case.
     */
    public static final String FEATURENAME_POST = "post";

    public static final String FEATURENAME_PRODUCT = "dmImage";

    public static final String FEATURENAME_INFO = "communityInfo";

    public static final String FEATURENAME_NEIGHBOR = "checkNeighbor";

    public static final String FEATURENAME_DELIVERY = "delivery";

    public static final String FEATURENAME_GROUPBUY = "groupbuy";

    //未服務管委
    public static final String FEATURE_STATUS_NO_OPEN_SERVICE = "nomanager";
    //未開通功能
    public static final String FEATURE_STATUS_NO_OPEN_FEATURE = "nofeature";

    public static final String FEATURENAME_CONTACT_WINDOW = "contactWindow";
    //繳費通知
    public static final String FEATURENAME_PAYMENT_NOTICE = "paymentNotice";

    public static final String PRARM_FEATURE_NAME =":featureName";
    public static final String PRARM_STATUS = ":status";
    public static final String WEB_URL_FEATURE_DESC_URL = "https://app.example/static/sample/"
            +PRARM_FEATURE_NAME+".html?"+PRARM_STATUS;
    /**
     * Replaces the path token and the status token in turn, so ("post",
     * FEATURE_STATUS_NO_OPEN_SERVICE) ends the URL with "post.html?nomanager". The status sits
     * after "?" as a bare value, not as key=value, and a null argument throws
     * NullPointerException.
     */
    public static String getFeatureDescUrl(String featureName,String status){
        String url = WEB_URL_FEATURE_DESC_URL;
        url = url.replace(PRARM_FEATURE_NAME,featureName);
        url = url.replace(PRARM_STATUS,status);
        return url;
    }
}
