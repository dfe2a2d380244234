package tracking;

import java.util.HashMap;
import java.util.Map;

/** Builds an event hit (category, action, label, value) for AnalyticsTracker.send. */
public class EventHitBuilder {
    private final Map<String, String> hit = new HashMap<>();

    public EventHitBuilder() {
        hit.put(AnalyticsTracker.HitType.KEY, AnalyticsTracker.HitType.EVENT);
    }

    public EventHitBuilder setCategory(String category) {
        hit.put("category", category);
        return this;
    }

    public EventHitBuilder setAction(String action) {
        hit.put("action", action);
        return this;
    }

    public EventHitBuilder setLabel(String label) {
        hit.put("label", label);
        return this;
    }

    public EventHitBuilder setValue(Long value) {
        if (value != null) hit.put("value", String.valueOf(value));
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(hit);
    }
}
