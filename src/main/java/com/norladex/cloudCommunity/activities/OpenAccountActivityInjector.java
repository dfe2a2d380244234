/*
 * Lets a component fill an OpenAccountActivity's fields in a single call.
 */
package com.norladex.cloudCommunity.activities;

public interface OpenAccountActivityInjector {
  void injectOpenAccountActivity(OpenAccountActivity openAccountActivity);
}
