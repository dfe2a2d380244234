/*
 * Pairs the AddressPresenter class name string with a static field whose declared type is
 * AddressPresenter.
 */
package com.norladex.cloudCommunity.mvpPresenter;

@SuppressWarnings("all")
public final class AddressPresenterKeyHolderB {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.mvpPresenter.AddressPresenter";

  static AddressPresenter keepFieldType;
}
