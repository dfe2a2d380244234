/*
 * Pairs the TuitionPresenter class name string with a static field whose declared type is
 * TuitionPresenter.
 */
package com.norladex.cloudCommunity.mvpPresenter;

@SuppressWarnings("all")
public final class PPresenterKeyHolderB {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.mvpPresenter.TuitionPresenter";

  static TuitionPresenter keepFieldType;
}
