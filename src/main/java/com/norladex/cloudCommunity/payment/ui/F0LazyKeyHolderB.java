/*
 * Holds the PaymentDetailViewModel class name string next to a static field declared with that
 * view model type.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public final class F0LazyKeyHolderB {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.payment.ui.PaymentDetailViewModel";

  static PaymentDetailViewModel keepFieldType;
}
