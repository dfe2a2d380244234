/*
 * Pairs the verify presenter's fully qualified class name with a static field of that type.
 */
package com.norladex.cloudCommunity.activities.Phone.Verify;

public final class VerifyClassKeyHolder {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhonePresenter";

  static VerifyPhonePresenter keepFieldType;
}
