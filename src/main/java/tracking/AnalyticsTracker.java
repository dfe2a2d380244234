package tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/** Sends event and screen-view hits (see TrackerProvider) as Firebase Analytics events. */
public class AnalyticsTracker {
    private final Context context;
    private final String trackingId;
    private String screenName;

    AnalyticsTracker(Context context, String trackingId) {
        this.context = context;
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Bundle params = new Bundle();
        for (Map.Entry<String, String> field : hit.entrySet()) {
            if (!field.getKey().equals(HitType.KEY)) params.putString(field.getKey(), field.getValue());
        }
        params.putString("tracking_id", trackingId);
        String name;
        if (HitType.SCREEN_VIEW.equals(hit.get(HitType.KEY))) {
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            name = FirebaseAnalytics.Event.SCREEN_VIEW;
        } else {
            name = "ga_event";
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    static final class HitType {
        static final String KEY = "hit_type";
        static final String EVENT = "event";
        static final String SCREEN_VIEW = "screenview";
    }
}
