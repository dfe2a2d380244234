/*
 * Stores the verify presenter's fully qualified name and declares a static field of that class.
 */
package com.norladex.cloudCommunity.activities.Phone.Verify;

public final class VerifyClassKeyHolderCopy {

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhonePresenter";

  static VerifyPhonePresenter keepFieldType;
}
