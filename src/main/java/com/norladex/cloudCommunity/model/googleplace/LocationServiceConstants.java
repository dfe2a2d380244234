/*
 * Collects the Geocoding web API's URL, request parameter names and response keys, the address
 * component types LocationAddress sorts on, the intent extra and result keys used with
 * FetchAddressIntentService, and its two result codes.
 */
package com.norladex.cloudCommunity.model.googleplace;

public class LocationServiceConstants {
    public final static String GEOCODE_API = "https://maps.googleapis.com/maps/api/geocode/json";
    public final static String KEY = "key";
    public final static String LANGUAGE = "language";
    public final static String LANGUAGE_ZH_TW = "zh-TW";
    public final static String ADDRESS = "address";
    public final static String ADDRESS_COMPONENT = "address_components";
    public final static String TYPES = "types";
    public final static String LONG_NAME = "long_name";
    public final static String GEOMETRY = "geometry";
    public final static String LOCATION = "location";
    public final static String FORMATTED_ADDRESS = "formatted_address";
    public final static String LATLNG = "latlng";
    public final static String ADDRESS_TYPE_STREET_NUMBER = "street_number";
    public final static String ADDRESS_TYPE_ROUTE = "route";
    /**
     * LocationAddress stores both level 1 and level 2 as city, and level 3 as area.
     */
    public static final String ADDRESS_TYPE_AREA_LEVEL_CITY_LEVEL_1 = "administrative_area_level_1";
    public static final String ADDRESS_TYPE_AREA_LEVEL_CITY_LEVEL_2 = "administrative_area_level_2";
    public final static String ADDRESS_TYPE_AREA_LEVEL_AREA = "administrative_area_level_3";
    public final static String ADDRESS_TYPE_POINT_OF_INTEREST = "point_of_interest";
    public final static String ADDRESS_TYPE_ESTABLISHMENT = "establishment";
    public final static String LOCATION_TYPE = "location_type";
    public final static String PACKAGE_NAME = "com.norladex.communityPlus";

    /**
     * Prefixing with PACKAGE_NAME gives keys such as com.norladex.communityPlus.RECEIVER, which
     * keeps these extras apart from those of other packages.
     */
    public final static String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public final static String RESULT_DATA_KEY = PACKAGE_NAME +".RESULT_DATA_KEY";
    public final static String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    /**
     * Sent as the resultCode of ResultReceiver.send, with the address line or error text in the
     * bundle under RESULT_DATA_KEY.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
}
