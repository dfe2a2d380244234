package com.norladex.cloudCommunity.household;

/**
 * Stores HouseholdListViewModel's fully qualified class name as a string key, with an
 * uninitialised static field of that type.
 */
public final class HouseholdListViewModelKeyHolder {
  public static String lazyClassKeyName = "com.norladex.cloudCommunity.household.HouseholdListViewModel";

  static HouseholdListViewModel keepFieldType;
}
