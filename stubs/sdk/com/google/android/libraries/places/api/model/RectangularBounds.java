/* Stand-in for the Places SDK location bias (not usable here; see ../Places.java). */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds {
    private RectangularBounds() {}

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        // The bounds are dropped; nothing is stored.
        return new RectangularBounds();
    }
}
