/*
 * Reservation feature switch whose isEnabled check always returns true.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

public final class ReservationFeatureFlags {
    private ReservationFeatureFlags() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
