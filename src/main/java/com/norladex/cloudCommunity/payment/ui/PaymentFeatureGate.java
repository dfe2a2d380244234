/*
 * Gate that cannot be instantiated; its static isEnabled check always returns true.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public final class PaymentFeatureGate {

  private PaymentFeatureGate() {
  }

  public static boolean isEnabled() {
    return true;
  }
}
