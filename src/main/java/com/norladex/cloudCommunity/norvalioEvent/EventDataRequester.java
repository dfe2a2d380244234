package com.norladex.cloudCommunity.norvalioEvent;

public interface EventDataRequester {
    /**
     * Returns nothing; any result arrives only through the callback.
     */
    void requestEvents(String officeCode, String agentId, ed.b_2 callback);
}
