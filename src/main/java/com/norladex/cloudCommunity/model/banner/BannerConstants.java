/*
 * Holds the JSON keys of banner objects, the request parameter names and placement values, and the
 * endpoint URLs for banners. The URLs are built on top of the base URL from ServiceConstants.
 */
package com.norladex.cloudCommunity.model.banner;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class BannerConstants {
    public static final String JSON_KEY_TITLE = "title";
    public static final String JSON_KEY_LINK = "link";
    public static final String JSON_KEY_PAGE = "page";
    public static final String JSON_KEY_PARAMS = "params";
    public static final String JSON_KEY_ACTION = "action";
    public static final String JSON_KEY_URL = "url";
    public static final String JSON_KEY_IMAGE = "image";
    public static final String JSON_KEY_NAV_DATA ="navData";
    public static final String JSON_KEY_IS_AUTH_LOGIN = "isAuthLogin";
    public static final String JSON_KEY_IS_AUTH_CONTACT_ADDRESS = "isAuthContactAddress";
    public static final String JSON_KEY_POPUP_SETTING = "popupSetting";
    public static final String JSON_KEY_ACTIVITY_PERIOD = "activityPeriod";
    public static final String JSON_KEY_START = "start";
    public static final String JSON_KEY_END = "end";

    /**
     * These are accepted values for the placement parameter, one for each screen that shows
     * banners.
     */
    public static final String PARAM_PLACEMENT_HOME = "home";
    public static final String PARAM_PLACEMENT_SERVICE = "service";
    public static final String PARAM_PLACEMENT_HOUSEHOLD = "household";
    public static final String PARAM_PLACEMENT_EVENT_PORTAL = "eventPortal";
    public static final String PARAM_PLACEMENT_GROUP_BUYING = "groupBuying";
    public static final String PARAM_PLACEMENT_PAYMENT_REWARD = "paymentReward";
    public static final String PARAM_PLACEMENT_RESIDENT_COMMITTEE = "residentCommittee";

    /**
     * Body parameter names for banner requests; getLocationInfoJSONObject in BannerService always
     * adds placement and adds the others only when they are non-empty.
     */
    public static final String PARAM_PLACEMENT = "placement";
    public static final String PARAM_LOC = "loc";
    private static final String PARAM_BANNER_ID = ":bannerId";
    public static final String PARAM_COMMUNITY_ID = "communityId";
    public static final String PARAM_COUNTY = "county";
    public static final String PARAM_DISTRICT = "district";


    private static final String CLOUD_CODE_BANNER= "banners";
    /**
     * The ":bannerId" placeholder in this path is replaced by getBannerByIdUrl.
     */
    private static final String CLOUD_CODE_BANNER_BY_ID = "banners/:bannerId";
    private static final String CLOUD_CODE_BANNER_LIST = "banners/app";



    /**
     * Id "b1" gives base + "banners/b1".
     */
    public static String getBannerByIdUrl(String id) {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_BANNER_BY_ID.replace(PARAM_BANNER_ID, id);
    }

    public static String getBannerListUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_BANNER_LIST;
    }

}
