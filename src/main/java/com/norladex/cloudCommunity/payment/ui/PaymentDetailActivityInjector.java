/*
 * Type the activity's component is cast to, so injectActivity can inject PaymentDetailActivity.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public interface PaymentDetailActivityInjector {
  void inject(PaymentDetailActivity paymentDetailActivity);
}
