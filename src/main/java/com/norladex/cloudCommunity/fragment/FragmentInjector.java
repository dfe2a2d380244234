/*
 * Lets a generated component inject dependencies into a MainTimelineFragment.
 */
package com.norladex.cloudCommunity.fragment;

public interface FragmentInjector {
  void inject(MainTimelineFragment fragment);
}
