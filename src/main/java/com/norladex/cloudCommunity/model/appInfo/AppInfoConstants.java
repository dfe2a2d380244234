/*
 * Holds the parameter key and the URL for requesting a test push notification.
 */
package com.norladex.cloudCommunity.model.appInfo;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class AppInfoConstants {
    public static final String JSON_PARAM_ENV_INFO = "envInfo";

    public static String requestTestNotificationUrl() {
        return ServiceConstants.getBaseUrl() + "pushContents/check";
    }

}
