/*
 * Declares the injection call that CommunityActivityBase makes through a cast of its component.
 */
package com.norladex.cloudCommunity;

public interface DebugViewActivityInjector {
  void injectDebugViewActivity(DebugViewActivity unused);
}
