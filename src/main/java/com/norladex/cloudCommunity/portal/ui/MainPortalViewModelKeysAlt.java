/*
 * Carries the same class-name string and typed field as MainPortalViewModelKeys.
 */
package com.norladex.cloudCommunity.portal.ui;

public final class MainPortalViewModelKeysAlt {
  static MainPortalViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norladex.cloudCommunity.portal.ui.MainPortalViewModel";
}
