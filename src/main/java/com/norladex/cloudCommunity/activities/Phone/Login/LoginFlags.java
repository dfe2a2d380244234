/*
 * Flag check that is constantly true; the private constructor blocks instances.
 */
package com.norladex.cloudCommunity.activities.Phone.Login;

public final class LoginFlags {

  private LoginFlags() {}

  public static boolean isEnabled() {
    return true;
  }
}
