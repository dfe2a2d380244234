/*
 * Holds PaymentProcessViewModel's fully qualified class name as a string, next to a static field
 * declared with that view model type.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public final class PaymentProcessViewModelKeyHolder {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.payment.ui.PaymentProcessViewModel";

  static PaymentProcessViewModel keepFieldType;
}
