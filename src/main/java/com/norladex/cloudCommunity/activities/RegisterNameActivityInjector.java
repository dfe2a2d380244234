/*
 * Lets a component fill a RegisterNameActivity's fields in a single call.
 */
package com.norladex.cloudCommunity.activities;

public interface RegisterNameActivityInjector {
  void injectRegisterNameActivity(RegisterNameActivity registerNameActivity);
}
