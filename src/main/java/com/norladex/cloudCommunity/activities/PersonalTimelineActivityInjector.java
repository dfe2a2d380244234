/*
 * Lets a component fill a PersonalTimelineActivity's fields in a single call.
 */
package com.norladex.cloudCommunity.activities;

public interface PersonalTimelineActivityInjector {
  void injectPersonalTimelineActivity(PersonalTimelineActivity personalTimelineActivity);
}
