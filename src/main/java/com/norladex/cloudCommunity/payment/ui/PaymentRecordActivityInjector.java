/*
 * Type the activity's component is cast to, so injectActivity can inject PaymentRecordActivity.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public interface PaymentRecordActivityInjector {
  void inject(PaymentRecordActivity paymentRecordActivity);
}
