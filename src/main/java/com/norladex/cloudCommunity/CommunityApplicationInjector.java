/*
 * Declares the call CommunityApplicationBase makes, through a cast, to inject the application.
 */
package com.norladex.cloudCommunity;

public interface CommunityApplicationInjector {
  void injectApplication(CommunityApplication unused);
}
