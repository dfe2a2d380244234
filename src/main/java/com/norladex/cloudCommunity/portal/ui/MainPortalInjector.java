/*
 * Contract HiltFragmentBase casts its component to when injecting MainPortalFragment.
 */
package com.norladex.cloudCommunity.portal.ui;

public interface MainPortalInjector {
  void inject(MainPortalFragment mainPortalFragment);
}
