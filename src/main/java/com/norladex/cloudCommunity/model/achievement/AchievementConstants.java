/*
 * Holds the JSON keys and value names for points logs, and builds the points-log and count URLs by
 * appending their paths to the shared base URL.
 */
package com.norladex.cloudCommunity.model.achievement;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class AchievementConstants {
    public static final String POINTS_LOG_URL = "pointsLogs";
    public static final String POINTS_LOG_COUNT_URL = "pointsLogs/getCount";


    public static final String JSON_KEY_COINS = "coins";
    public static final String JSON_KEY_CONTRIBUTIONS = "contributions";
    public static final String JSON_KEY_CATEGORY_FOR_SHOW = "categoryForShow";
    public static final String JSON_KEY_CATEGORY = "category";
    public static final String JSON_KEY_TYPE = "type";

    /**
     * These lowercase strings and the uppercase ones below differ in case, so an equals comparison
     * only matches against the set with the same case.
     */
    public static final String USE = "use";
    public static final String GET = "get";
    public static final String REFUND = "refund";

    public static final String COINS = "COINS";
    public static final String CONTRIBUTION = "CONTRIBUTION";
    public static final String RANKING = "RANKING";

    /**
     * Gives the base URL directly followed by "pointsLogs".
     */
    public static String getPointsLogUrl() {
        return new StringBuffer(ServiceConstants.getBaseUrl())
                .append(POINTS_LOG_URL)
                .toString();
    }

    /**
     * The count path already holds its own slash, giving the base URL plus "pointsLogs/getCount".
     */
    public static String getPointsLogCountUrl() {
        return new StringBuffer(ServiceConstants.getBaseUrl())
                .append(POINTS_LOG_COUNT_URL)
                .toString();
    }
}
