package tracking;

import android.content.Context;

/**
 * Stand-in for the page/event hit tracker (the hosted hit-analytics service is not served): it
 * creates trackers that hand every hit to Firebase Analytics.
 */
public final class TrackerProvider {
    private static TrackerProvider instance;
    private final Context context;

    private TrackerProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TrackerProvider getInstance(Context context) {
        if (instance == null) instance = new TrackerProvider(context);
        return instance;
    }

    public AnalyticsTracker newTracker(String trackingId) {
        return new AnalyticsTracker(context, trackingId);
    }
}
