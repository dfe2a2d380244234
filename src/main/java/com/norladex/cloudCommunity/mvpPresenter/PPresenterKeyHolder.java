/*
 * Holds TuitionPresenter's fully qualified class name as a string, next to a static
 * TuitionPresenter-typed field.
 */
package com.norladex.cloudCommunity.mvpPresenter;

@SuppressWarnings("all")
public final class PPresenterKeyHolder {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.mvpPresenter.TuitionPresenter";

  static TuitionPresenter keepFieldType;
}
