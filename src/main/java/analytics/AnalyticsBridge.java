/*
 * Forwards the app's analytics to Firebase Analytics: events with an optional page parameter, user
 * properties copied from a Bundle, the user id with a house property, and deep-link UTM values as
 * a campaign-details event. Each method fetches the FirebaseAnalytics instance for the given
 * context on every call and keeps no state of its own.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Hands GaTrackHelper's events and user properties to Firebase Analytics. */
final class AnalyticsBridge {
    private AnalyticsBridge() {
    }

    /** The event is named after action; a non-empty path is sent with it as "page". */
    static void logEvent(Context context, String path, String action, Bundle bundle) {
        // The bundle is copied, so adding page never changes the caller's bundle; a null bundle
        // starts an empty one.
        Bundle params = bundle == null ? new Bundle() : new Bundle(bundle);
        if (path != null && !path.isEmpty()) params.putString("page", path);
        FirebaseAnalytics.getInstance(context).logEvent(action, params);
    }

    static void setUserProperties(Context context, Bundle bundle) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Each value is sent as its String.valueOf text, so an Integer 3 becomes "3"; a null
            // value is passed on as null. A null bundle throws at keySet.
            analytics.setUserProperty(key, value == null ? null : String.valueOf(value));
        }
    }

    static void setUserIdentity(Context context, String userId, String houseId) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserId(userId);
        analytics.setUserProperty("house_id", houseId);
    }

    static void logDeepLinkUtm(Context context, String source, String medium, String campaign, String content) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SOURCE, source);
        params.putString(FirebaseAnalytics.Param.MEDIUM, medium);
        params.putString(FirebaseAnalytics.Param.CAMPAIGN, campaign);
        params.putString(FirebaseAnalytics.Param.CONTENT, content);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.CAMPAIGN_DETAILS, params);
    }
}
