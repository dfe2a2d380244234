/* Stand-in for the Places SDK place types (not usable here; see ../Places.java). */
package com.google.android.libraries.places.api.model;

public final class Place {
    private Place() {}

    /**
     * Only two of the library's many types.
     */
    public enum Type { ESTABLISHMENT, STREET_ADDRESS }
}
