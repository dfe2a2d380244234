/*
 * Interface a Hilt component implements to inject a SelectDefaultIconActivity's fields.
 */
package com.norladex.cloudCommunity.activities;

/**
 * 选择默认头像界面
 */
public interface SelectDefaultIconActivityInjector {
  void inject(SelectDefaultIconActivity injectedUnsafe);
}
