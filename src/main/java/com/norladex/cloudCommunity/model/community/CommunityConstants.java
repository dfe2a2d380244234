/*
 * Builds the community endpoint URLs by joining ServiceConstants.getBaseUrl() with a path
 * template, with the given id put in place of the PRARM_ID placeholder.
 */
package com.norladex.cloudCommunity.model.community;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class CommunityConstants extends ModelConstants {
    public static final String NAME = "community";
    /**
     * Placeholder text in the path templates. String.replace swaps every occurrence, and a null id
     * makes replace throw a NullPointerException.
     */
    public static final String PRARM_ID = ":communityId";
    private static final String CLOUD_CODE_COMMUNITY_GET_LIST = "communities";
    private static final String CLOUD_CODE_COMMUNITY_GET_ONE = "communities/" + PRARM_ID;
    private static final String CLOUD_CODE_COMMUNITY_JOIN_BY_CODE = "communities/joinByCode";
    private static final String CLOUD_CODE_COMMUNITY_GET_INFO = "communities/" + PRARM_ID + "/info";
    private static final String CLOUD_CODE_COMMUNITY_APPLY_SERVICE = "propertyApplications";

    public static String getCommunityApplyServiceUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_COMMUNITY_APPLY_SERVICE;
    }

    public static String getCommunityById(String communityId) {
        return ServiceConstants.getBaseUrl()
                + CLOUD_CODE_COMMUNITY_GET_ONE.replace(PRARM_ID, communityId);
    }

    /**
     * For example, id abc gives the base URL followed by communities/abc/info.
     */
    public static String getCommunityInfo(String communityId) {
        return ServiceConstants.getBaseUrl()
                + CLOUD_CODE_COMMUNITY_GET_INFO.replace(PRARM_ID, communityId);
    }

    public static String getRegisterCommunityUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_COMMUNITY_JOIN_BY_CODE;
    }
}
