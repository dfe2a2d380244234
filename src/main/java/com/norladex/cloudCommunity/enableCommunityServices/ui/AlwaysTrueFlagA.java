/*
 * Static-only holder whose isEnabled check unconditionally returns true; cannot be instantiated.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui;

public final class AlwaysTrueFlagA {
  private AlwaysTrueFlagA() {}

  public static boolean isEnabled() {
    return true;
  }
}
