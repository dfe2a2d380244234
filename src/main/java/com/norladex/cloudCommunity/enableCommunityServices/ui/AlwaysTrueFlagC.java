/*
 * Non-instantiable holder whose single static isEnabled check returns true every time.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui;

public final class AlwaysTrueFlagC {
  private AlwaysTrueFlagC() {}

  public static boolean isEnabled() {
    return true;
  }
}
