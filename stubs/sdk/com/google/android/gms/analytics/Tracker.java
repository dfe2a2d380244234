/* Stand-in for Google Analytics v4's tracker (not usable here; see GoogleAnalytics.java): hits are dropped. */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    /**
     * Ignored here; the library keeps it for later hits.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
