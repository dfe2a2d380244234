package com.norladex.cloudCommunity.enableCommunityServices.ui;

public final class VerifyPhoneViewModelKeeperB {
  /**
   * Exists only to reference VerifyPhoneViewModel; this class never assigns it.
   */
  static VerifyPhoneViewModel keepFieldType;

  // Class name of the view model, used as a lazy map key
  public static String lazyClassKeyName = "com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyPhoneViewModel";
}
