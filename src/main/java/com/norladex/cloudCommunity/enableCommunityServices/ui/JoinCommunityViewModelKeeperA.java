package com.norladex.cloudCommunity.enableCommunityServices.ui;

public final class JoinCommunityViewModelKeeperA {
  /**
   * Keeps the view model type referenced; this class never assigns the field.
   */
  static JoinCommunityAndRegisterViewModel keepFieldType;

  // Class name of the view model, used as a lazy map key
  public static String lazyClassKeyName = "com.norladex.cloudCommunity.enableCommunityServices.ui.JoinCommunityAndRegisterViewModel";
}
