/*
 * JSON keys Assistant reads for its target object and join time.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.storeAssistant;

public class Constants {
    public static final String JSON_KEY_JOIN_TIME = "joinTime";
    public static final String JSON_KEY_TARGET = "target";
}
