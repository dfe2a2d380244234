/*
 * Pairs the PaymentProcessViewModel class name string with a static field whose declared type is
 * that view model.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public final class PaymentProcessViewModelKeyHolderB {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.payment.ui.PaymentProcessViewModel";

  static PaymentProcessViewModel keepFieldType;
}
