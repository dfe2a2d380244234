package com.norladex.cloudCommunity.payment.ui;

import de.g_2;

@SuppressWarnings("all")
public final class PaymentDetailMembersInjector {
  private final g_2 paymentProcessHandlerProvider;

  public PaymentDetailMembersInjector(
      g_2 paymentProcessHandlerProvider) {
    this.paymentProcessHandlerProvider = paymentProcessHandlerProvider;
  }

  /**
   * Writes the field directly, so paymentProcessHandler must stay visible within this package.
   * Null is stored as given.
   */
  public static void injectPaymentProcessHandler(PaymentDetailActivity instance,
      PaymentActionHandler paymentProcessHandler) {
    instance.paymentProcessHandler = paymentProcessHandler;
  }
}
