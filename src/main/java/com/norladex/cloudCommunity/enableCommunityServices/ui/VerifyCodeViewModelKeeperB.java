package com.norladex.cloudCommunity.enableCommunityServices.ui;

public final class VerifyCodeViewModelKeeperB {
  /**
   * Exists only to reference VerifyCodeViewModel; this class never assigns it.
   */
  static VerifyCodeViewModel keepFieldType;

  // Class name of the view model, used as a lazy map key
  public static String lazyClassKeyName = "com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyCodeViewModel";
}
