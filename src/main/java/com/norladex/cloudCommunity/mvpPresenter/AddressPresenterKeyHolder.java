/*
 * Holds AddressPresenter's fully qualified class name as a string, next to a static field declared
 * with that presenter type.
 */
package com.norladex.cloudCommunity.mvpPresenter;

@SuppressWarnings("all")
public final class AddressPresenterKeyHolder {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.mvpPresenter.AddressPresenter";

  static AddressPresenter keepFieldType;
}
