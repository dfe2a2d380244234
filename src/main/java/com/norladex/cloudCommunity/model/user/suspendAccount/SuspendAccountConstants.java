/*
 * Names the JSON fields of the suspend-account request and builds its URL from the service base
 * URL.
 */
package com.norladex.cloudCommunity.model.user.suspendAccount;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class SuspendAccountConstants extends ModelConstants {
    /**
     * Appended with no separator, so the base URL must end in a slash.
     */
    private final static String CLOUD_CODE_SUSPEND_ACCOUNT = "users/suspendAccount";
    public final static String JSON_KEY_OPTION = "option";
    public final static String JSON_KEY_OTHER_REASON = "otherReason";


    public static String suspendAccountUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_SUSPEND_ACCOUNT;
    }
}
