/*
 * Declares the hook through which the generated component injects an EditAddressFragment.
 */
package com.norladex.cloudCommunity.fragment;

public interface EditAddressFragmentInjector {
  void inject(EditAddressFragment editAddressFragment);
}
