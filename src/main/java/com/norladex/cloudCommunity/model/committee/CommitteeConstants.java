/*
 * CommitteeConstants builds request URLs by adding paths to the base URLs from ServiceConstants.
 * It also holds JSON keys and a service term name. Most paths are added to getBaseUrl, but the
 * PxMart order route uses getBaseHostUrl.
 */
package com.norladex.cloudCommunity.model.committee;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class CommitteeConstants extends ModelConstants {

    private static final String PARAM_COMMITTEE_ID       = ":committeeId";
    /**
     * This placeholder text is replaced by getCommunitiesByStoreId, so it must match the segment
     * in the communities path exactly.
     */
    private static final String PARAM_STORE_ID           = ":storeId";

    private static final String CLOUD_CODE_COMMITTEES                             = "committees";
    private static final String CLOUD_CODE_COMMITTEE_SETTING                    = "committees/me/setting";
    private static final String CLOUD_CODE_COMMUNITIES                           = "communities";
    private static final String CLOUD_CODE_THIRD_PARTIES                         = "thirdParties";
    private static final String CLOUD_CODE_THIRD_PARTIES_SINYISTORES             = "thirdParties/norvalio/stores";
    private static final String CLOUD_CODE_THIRD_PARTIES_SINYISTORES_COMMUNITIES = "thirdParties/norvalio/stores/:storeId/communities";
    private static final String CLOUD_CODE_SERVICE_TERM_RECORDS                  = "serviceTermRecords";
    private static final String ROUTE_RESIDENT_PXMART_ORDER                     = "resident/PxMart-order-page";
    
    public static String getCommitteeSettingByMe() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_COMMITTEE_SETTING;
    }

    public static String getNorvalioStores() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_THIRD_PARTIES_SINYISTORES;
    }

    public static String getCommunitiesByStoreId(String storeId) {
        // replace swaps every occurrence of ":storeId". For example, storeId "S1" gives base +
        // "thirdParties/norvalio/stores/S1/communities".
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_THIRD_PARTIES_SINYISTORES_COMMUNITIES.replace(PARAM_STORE_ID, storeId);
    }

    /**
     * Uses getBaseHostUrl instead of getBaseUrl, so the route is added to a different base than
     * the other endpoints.
     */
    public static String getResidentPxMartOrderWebUrl() {
        return ServiceConstants.getBaseHostUrl() + ROUTE_RESIDENT_PXMART_ORDER;
    }

    public static String getServiceTermRecords() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_SERVICE_TERM_RECORDS;
    }


    /**
     * NAME and the keys below are plain constants that do not take part in URL building.
     */
    public static final String NAME          = "committee";

    public static final String JSON_KEY_COUNTY      = "county";
    public static final String JSON_KEY_DISTRICT    = "district";
    public static final String JSON_KEY_NAME        = "name";
    public static final String JSON_KEY_POSITION    = "position";
    public static final String JSON_KEY_STORE_ID    = "storeId";
    public static final String JSON_KEY_VERSION     = "version";

    /**
     * These two keys name the store id and the community.
     */
    public static final String JSON_KEY_NORVALIO_STORE_ID  = "norvalioStoreId";
    public static final String JSON_KEY_NORVALIO_COMMUNITY = "norvalioCommunity";

    /**
     * This is a service term name rather than a JSON key. It sits beside the serviceTermRecords
     * endpoint.
     */
    public static final String SERVICE_TERM_SINYIOBON = "sinyiObonEvent2019";
}
