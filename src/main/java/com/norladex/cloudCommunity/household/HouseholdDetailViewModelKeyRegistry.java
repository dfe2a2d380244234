package com.norladex.cloudCommunity.household;

/**
 * Keeps HouseholdDetailViewModel's fully qualified name as a string, alongside a static
 * HouseholdDetailViewModel field that starts null.
 */
public final class HouseholdDetailViewModelKeyRegistry {
  public static String lazyClassKeyName = "com.norladex.cloudCommunity.household.HouseholdDetailViewModel";

  static HouseholdDetailViewModel keepFieldType;
}
