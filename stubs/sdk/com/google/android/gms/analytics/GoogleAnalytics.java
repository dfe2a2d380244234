/*
 * Stand-in for Google Analytics for Android v4 (com.google.android.gms:play-services-analytics): the registry
 * serves its 17.0.0 POM but not the implementation artifacts it needs, and Universal Analytics no longer takes
 * hits. Trackers take the hits the app builds and drop them; nothing is recorded.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {}

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackingId) {
        // The tracking ID is ignored here, unlike the library, which tags hits with it.
        return new Tracker();
    }
}
