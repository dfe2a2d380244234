package com.norladex.cloudCommunity.home.ui;

/**
 * Maps HomeViewModel to its fully qualified name string, alongside a static field typed
 * HomeViewModel with no initializer.
 */
public final class HomeViewModelKeyRegistry {
  public static String lazyClassKeyName = "com.norladex.cloudCommunity.home.ui.HomeViewModel";

  static HomeViewModel keepFieldType;
}
