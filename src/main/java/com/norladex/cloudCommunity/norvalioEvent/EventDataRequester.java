/*
 * Requests events for an office code and agent id; the results come back through a ResultCallback.
 */
package com.norladex.cloudCommunity.norvalioEvent;

import callback.ResultCallback;

public interface EventDataRequester {
    void requestEvents(String officeCode, String agentId, ResultCallback callback);
}
