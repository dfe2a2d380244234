/* Stand-in for the Places SDK session token (not usable here; see ../Places.java). */
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
    private AutocompleteSessionToken() {}

    public static AutocompleteSessionToken newInstance() {
        // Carries no session ID, unlike the library's token.
        return new AutocompleteSessionToken();
    }
}
