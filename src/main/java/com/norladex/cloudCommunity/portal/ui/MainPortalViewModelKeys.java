/*
 * Holds MainPortalViewModel's fully qualified name as a string and a typed static field.
 */
package com.norladex.cloudCommunity.portal.ui;

public final class MainPortalViewModelKeys {
  static MainPortalViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.portal.ui.MainPortalViewModel";
}
