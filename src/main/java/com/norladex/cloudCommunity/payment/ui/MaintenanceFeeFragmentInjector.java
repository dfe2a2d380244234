/*
 * Type the fragment's component is cast to, so injectFragment can inject MaintenanceFeeFragment.
 */
package com.norladex.cloudCommunity.payment.ui;

@SuppressWarnings("all")
public interface MaintenanceFeeFragmentInjector {
  void inject(MaintenanceFeeFragment maintenanceFeeFragment);
}
