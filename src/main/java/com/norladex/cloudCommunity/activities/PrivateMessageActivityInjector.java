/*
 * Interface a Hilt component implements to inject a PrivateMessageActivity's fields.
 */
package com.norladex.cloudCommunity.activities;

/**
 * 私信界面
 */
public interface PrivateMessageActivityInjector {
  void inject(PrivateMessageActivity injectedUnsafe);
}
