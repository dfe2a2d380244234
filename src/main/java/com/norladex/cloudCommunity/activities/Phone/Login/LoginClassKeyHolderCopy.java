/*
 * Stores the login presenter's fully qualified name and declares a static field of that class.
 */
package com.norladex.cloudCommunity.activities.Phone.Login;

public final class LoginClassKeyHolderCopy {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginPresenter";

  static PhoneLoginPresenter keepFieldType;
}
