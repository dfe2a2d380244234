/*
 * JSON keys for the five link strings SharingURL reads; only byWebapp is spelled differently from
 * the field it fills.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.sharingUrl;

public class Constants {
    public static String JSON_KEY_BY_APP = "byApp";
    public static String JSON_KEY_BY_WEB_APP = "byWebapp";
    public static String JSON_KEY_REDEEMING_BY_APP = "redeemingByAppAdmin";
    public static String JSON_KEY_REDEEMING_BY_STORE = "redeemingByStoreSign";
    public static String JSON_KEY_STORE_INFO = "storeInfoByAppAdmin";
}
