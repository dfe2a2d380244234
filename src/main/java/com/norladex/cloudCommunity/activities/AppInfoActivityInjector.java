/*
 * Lets a generated component fill an AppInfoActivity's fields; HiltAppInfoActivityBase calls it
 * once per activity.
 */
package com.norladex.cloudCommunity.activities;

public interface AppInfoActivityInjector {
  void injectAppInfoActivity(AppInfoActivity appInfoActivity);
}
