/*
 * Keys of server dictionary entries, the JSON field names used in dictionary payloads, and the
 * dictionary endpoint built from ServiceConstants' base URL.
 */
package com.norladex.cloudCommunity.model;

public class DictionaryConstants {
    private static final String CLOUD_CODE_URL = "dictionaries";

    /**
     * The entry keys below are literal strings that must match the server's keys exactly. Each
     * constant's value equals its own name.
     */
    public static final String _dictionary_version = "_dictionary_version";
    public static final String facility_booking_remark = "facility_booking_remark";
    public static final String no_activity_description = "no_activity_description"; //沒有活動的敘述
    public static final String description_of_send_message = "description_of_send_message";
    public static final String description_of_coin = "description_of_coin"; //積點說明
    public static final String description_of_contribution = "description_of_contribution";
    public static final String description_of_rank = "description_of_rank";
    public static final String description_of_problem = "description_of_problem"; //通報問題的敘述
    public static final String description_of_create_post = "description_of_create_post"; //發文的公告
    public static final String description_of_feedback_type = "description_of_feedback_type"; //回報選項的裡面的文字選項

    /**
     * JSON field names for dictionary payloads, plus the literal "android" used as the value of
     * the deviceType field.
     */
    public static final String JSON_KEY_KEY = "key";
    public static final String JSON_KEY_VALUE = "value";
    public static final String JSON_KEY_VERSION = "version";
    public static final String JSON_KEY_LIST = "list";
    public static final String JSON_KEY_DEVICE_TYPE = "deviceType";
    public static final String JSON_KEY_DEVICE_TYPE_ANDROID = "android";

    /**
     * Plain concatenation, so getBaseUrl() must end with a slash. For example, a base of "base/"
     * gives "base/dictionaries".
     */
    public static String getDictionaryUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_URL;
    }
}
