/*
 * Declares the hook through which the generated component injects a PushContentFragment.
 */
package com.norladex.cloudCommunity.fragment;

public interface PushContentFragmentInjector {
  void inject(PushContentFragment pushContentFragment);
}
