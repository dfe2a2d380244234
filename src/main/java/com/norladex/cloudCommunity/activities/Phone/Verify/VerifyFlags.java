/*
 * Flag check that is constantly true; the private constructor blocks instances.
 */
package com.norladex.cloudCommunity.activities.Phone.Verify;

public final class VerifyFlags {

  private VerifyFlags() {}

  public static boolean isEnabled() {
    return true;
  }
}
