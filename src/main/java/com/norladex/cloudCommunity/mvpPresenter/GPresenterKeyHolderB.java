/*
 * Pairs the NotificationSettingPresenter class name string with a static field whose declared type
 * is that presenter.
 */
package com.norladex.cloudCommunity.mvpPresenter;

@SuppressWarnings("all")
public final class GPresenterKeyHolderB {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.mvpPresenter.NotificationSettingPresenter";

  static NotificationSettingPresenter keepFieldType;
}
