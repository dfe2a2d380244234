/*
 * Keeps NotificationSettingPresenter's qualified class name as a string, alongside a static field
 * declared with that presenter type.
 */
package com.norladex.cloudCommunity.mvpPresenter;

@SuppressWarnings("all")
public final class GPresenterKeyHolder {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.mvpPresenter.NotificationSettingPresenter";

  static NotificationSettingPresenter keepFieldType;
}
