/* Stand-in for the Places SDK prediction (not usable here; see ../Places.java). */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.List;

/**
 * Has fewer getters than the library's prediction, for example no getDistanceMeters.
 */
public abstract class AutocompletePrediction {
    public abstract String getPlaceId();
    public abstract SpannableString getPrimaryText(CharacterStyle style);
    public abstract SpannableString getSecondaryText(CharacterStyle style);
    public abstract SpannableString getFullText(CharacterStyle style);
    public abstract List<Place.Type> getPlaceTypes();
}
