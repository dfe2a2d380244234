/*
 * Lets a component fill a StartActivity's fields in a single call.
 */
package com.norladex.cloudCommunity.activities;

public interface StartActivityInjector {
  void injectStartActivity(StartActivity startActivity);
}
