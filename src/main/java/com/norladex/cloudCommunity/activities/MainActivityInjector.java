/*
 * Interface the Hilt component is cast to, to inject a MainActivity.
 */
package com.norladex.cloudCommunity.activities;

/**
 * 主活动接口注入器
 */
public interface MainActivityInjector {
  void inject(MainActivity injectedUnsafe);
}
