/*
 * Stand-in for the Places SDK (com.google.android.libraries.places:places). The registry serves only
 * 6.x, which needs Compose 1.10 (not usable with this build), and its autocomplete answers come from
 * Google's servers, which a run here cannot reach. This keeps the calls the app makes: initialize with
 * the project's key, and a client whose autocomplete fails as the real one does without a network.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {}

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /**
     * Works even before initialize, unlike the library, which throws IllegalStateException while
     * Places is uninitialized.
     */
    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
