/*
 * Names shared by the delivery code: JSON keys for landmark and address fields plus extra and
 * result identifiers; DeliveryLandmark reads the same key values as string literals rather than
 * through these constants.
 */
package com.norladex.cloudCommunity.model.delivery;

import com.norladex.cloudCommunity.model.ModelConstants;

public class DeliveryConstants extends ModelConstants {
    public static final String NAME = "delivery";
    public static final String FROM_VERIFY_PHONE_ACTIVITY = "FROM_VERIFY_PHONE_ACTIVITY";

    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_ADDRESS_CITY = "addressCity";
    public static final String JSON_KEY_ADDRESS_AREA = "addressArea";
    public static final String JSON_KEY_DESCRIPTION = "description";
    public static final String JSON_KEY_ADDRESS_DETAIL = "addressDetail";
    public static final String JSON_KEY_LOC = "loc";
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_CITY = "city";
    public static final String JSON_KEY_AREA = "area";
    /**
     * Each of these identifiers holds its own name as its value, for example EXTRA_FROM is
     * "EXTRA_FROM".
     */
    public static final String RESULT_GET_ADDRESS = "RESULT_GET_ADDRESS";


    public static final String EXTRA_FROM = "EXTRA_FROM";

    public static final String EXTRA_VERIFY_PHONE_NUM = "EXTRA_VERIFY_PHONE_NUM";
}
