/*
 * Holds the request key for the user to block, and builds the block endpoint by adding "blocks" to
 * ServiceConstants' base URL.
 */
package com.norladex.cloudCommunity.model.block;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class BlockConstants {
    public static final String JSON_KEY_TARGET_USER = "targetUser";

    public static String blockUserUrl() {
        return ServiceConstants.getBaseUrl() + "blocks";
    }
}
