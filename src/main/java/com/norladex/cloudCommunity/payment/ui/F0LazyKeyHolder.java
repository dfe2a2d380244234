/*
 * Pairs PaymentDetailViewModel's qualified class name string with a static field declared as that
 * view model type.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public final class F0LazyKeyHolder {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.payment.ui.PaymentDetailViewModel";

  static PaymentDetailViewModel keepFieldType;
}
