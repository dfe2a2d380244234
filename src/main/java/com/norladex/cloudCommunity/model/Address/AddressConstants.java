/*
 * Holds the address vocabulary that the address classes share: endpoint paths for the county,
 * district and road lookups, the suffix characters that ContactAddress strips from and appends to
 * lane, alley and number parts, and the JSON keys and source values for address payloads. The
 * three getters join the base URL from ServiceConstants with a path on each call, so a changed
 * base URL takes effect on the next request.
 */
package com.norladex.cloudCommunity.model.Address;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class AddressConstants {
    /**
     * Every endpoint path sits under this prefix. No slash is inserted between the base URL and
     * the prefix, so the separator has to come from the base URL string itself.
     */
    private static final String CLOUD_CODE_ADDRESS_DATA = "addressData/";
    private static final String CLOUD_CODE_COUNTIES = CLOUD_CODE_ADDRESS_DATA + "counties";
    private static final String CLOUD_CODE_DISTRICTS = CLOUD_CODE_ADDRESS_DATA + "districts";
    private static final String CLOUD_CODE_ROADS = CLOUD_CODE_ADDRESS_DATA + "roads";

    public static final String CHINESE_COUNTY = "縣市";
    public static final String CHINESE_DISTRICT = "行政區";
    public static final String CHINESE_ROAD = "路名";
    /**
     * Lane and alley values are stored without these suffixes. ContactAddress removes them when it
     * parses JSON and adds them back when it builds its lookup string.
     */
    public static final String CHINESE_LANE = "巷";
    public static final String CHINESE_ALLEY = "弄";
    public static final String CHINESE_NUMBER = "號";
    public static final String CHINESE_NUMBER_HYPHEN = "之";

    public static final String FROM_CITY = "FROM_CITY";
    public static final String FROM_DISTRICT = "FROM_DISTRICT";
    public static final String FROM_ROAD = "FROM_ROAD";

    public static final String JSON_KEY_COUNTY = "county";
    public static final String JSON_KEY_DISTRICT = "district";
    public static final String JSON_KEY_ROAD = "road";
    public static final String JSON_KEY_VILLAGE = "village";
    public static final String JSON_KEY_POSTCODE = "postcode";
    public static final String JSON_KEY_FLOOR = "floor";
    public static final String JSON_KEY_LANE = "lane";
    public static final String JSON_KEY_ALLEY = "alley";
    public static final String JSON_KEY_NUMBER = "number";
    public static final String JSON_KEY_SUB_NUMBER = "subNumber";
    public static final String JSON_KEY_SUFFIX_NUMBER = "suffixNumber";
    public static final String JSON_KEY_IS_EDITABLE = "isEditable";
    public static final String JSON_KEY_IS_VALID_ADDRESS = "isValidAddress";
    public static final String JSON_KEY_SOURCE = "source";

    /**
     * Values for the source field of ContactAddress, which its JSON constructor reads from the
     * source key.
     */
    public static final String SOURCE_GPS = "GPS";
    public static final String SOURCE_MANUAL = "manual";

    /**
     * Named for cities but resolves to the counties path.
     */
    public static String getCities() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_COUNTIES;
    }
    public static String getDistricts() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_DISTRICTS;
    }
    public static String getRoads() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_ROADS;
    }
}
