/*
 * Interface a Hilt component implements to inject a UserSettingActivity's fields.
 */
package com.norladex.cloudCommunity.activities;

/**
 * 用户设置界面注入器
 */
public interface UserSettingActivityInjector {
  void inject(UserSettingActivity injectedUnsafe);
}
