/*
 * Gate that cannot be instantiated; its static isEnabled check always returns true.
 */
package com.norladex.cloudCommunity.mvpPresenter;

@SuppressWarnings("all")
public final class FeatureGateA {

  private FeatureGateA() { }

  public static boolean isEnabled() {
    return true;
  }
}
