/* Stand-in for the Places SDK type filter (not usable here; see ../Places.java). */
package com.google.android.libraries.places.api.model;

/**
 * Only ADDRESS of the library's filters.
 */
public enum TypeFilter { ADDRESS }
