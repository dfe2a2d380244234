/*
 * Declares the single callback through which a component fills AchievementActivity's fields.
 */
package com.norladex.cloudCommunity.activities.Achievement;

public interface AchievementActivityInjector {
    void injectActivity(AchievementActivity activity);
}
