/*
 * Holds a static field typed FacilityListViewModel and that class's fully qualified name as a
 * string.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.ui;

public final class FacilityListViewModelKeeperA {
    static FacilityListViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListViewModel";
}
