/*
 * Static helper assigns a PaymentActionHandler to PaymentDetailActivity's paymentProcessHandler;
 * the constructor only stores the given provider.
 */
package com.norladex.cloudCommunity.payment.ui;

import dagger.internal.Provider;

@SuppressWarnings("all")
public final class PaymentDetailMembersInjector {
  private final Provider paymentProcessHandlerProvider;

  public PaymentDetailMembersInjector(
      Provider paymentProcessHandlerProvider) {
    this.paymentProcessHandlerProvider = paymentProcessHandlerProvider;
  }

  /**
   * Writes the field directly, so the field must stay visible within this package.
   */
  public static void injectPaymentProcessHandler(PaymentDetailActivity instance,
      PaymentActionHandler paymentProcessHandler) {
    instance.paymentProcessHandler = paymentProcessHandler;
  }
}
