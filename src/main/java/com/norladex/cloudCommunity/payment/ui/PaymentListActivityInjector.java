/*
 * Type the activity's component is cast to, so injectActivity can inject PaymentListActivity.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public interface PaymentListActivityInjector {
  void inject(PaymentListActivity paymentListActivity);
}
