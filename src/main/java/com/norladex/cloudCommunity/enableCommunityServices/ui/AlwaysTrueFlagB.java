/*
 * Static-only holder; isEnabled always answers true and no instance can be created.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui;

public final class AlwaysTrueFlagB {
  private AlwaysTrueFlagB() {}

  public static boolean isEnabled() {
    return true;
  }
}
