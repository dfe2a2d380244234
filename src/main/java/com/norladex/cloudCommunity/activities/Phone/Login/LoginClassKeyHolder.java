/*
 * Pairs the login presenter's fully qualified class name with a static field of that type.
 */
package com.norladex.cloudCommunity.activities.Phone.Login;

public final class LoginClassKeyHolder {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginPresenter";

  static PhoneLoginPresenter keepFieldType;
}
