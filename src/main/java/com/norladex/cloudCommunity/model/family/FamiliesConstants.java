/*
 * Builds the URL for looking up a family by its verified code, and holds the JSON key names used
 * for family data. The URL is the shared base URL plus a path whose placeholder segment is
 * replaced by the given code.
 */
package com.norladex.cloudCommunity.model.family;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class FamiliesConstants
{
    private static final String VERIFIED_CODE = ":verifiedCode";
    private static final String FAMILIES_VERIFIED_CODE = "families/verifiedCode/" + VERIFIED_CODE;

    public static final String JSON_KEY_CODE = "code";
    public static final String JSON_KEY_OBJECT_ID = "objectId";
    public static final String JSON_KEY_BUILDING = "building";
    public static final String JSON_KEY_FLOOR = "floor";
    public static final String JSON_KEY_ROOM = "room";
    public static final String JSON_KEY_COMMUNITY = "community";
    public static final String JSON_KEY_IS_IN_FAMILY = "isInFamily";

    public static String getFamiliesFromVerifiedCodeUrl(String verifiedCode)
    {
        // Example: code "AB12" turns the path into "families/verifiedCode/AB12". No separator is
        // added, so the base URL must end with one.
        return ServiceConstants.getBaseUrl() + FAMILIES_VERIFIED_CODE.replace(VERIFIED_CODE, verifiedCode);
    }

}
