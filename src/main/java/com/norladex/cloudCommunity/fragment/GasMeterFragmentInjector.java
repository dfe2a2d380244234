/*
 * Declares the hook through which the generated component injects a GasMeterFragment.
 */
package com.norladex.cloudCommunity.fragment;

public interface GasMeterFragmentInjector {
  void inject(GasMeterFragment gasMeterFragment);
}
