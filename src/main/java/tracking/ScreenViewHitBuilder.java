package tracking;

import java.util.HashMap;
import java.util.Map;

/** Builds a screen-view hit for the screen name set on the AnalyticsTracker. */
public class ScreenViewHitBuilder {
    public Map<String, String> build() {
        Map<String, String> hit = new HashMap<>();
        hit.put(AnalyticsTracker.HitType.KEY, AnalyticsTracker.HitType.SCREEN_VIEW);
        return hit;
    }
}
