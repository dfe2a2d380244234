/*
 * Holds a static field typed ReservationRecordViewModel and that class's fully qualified name as a
 * string.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

public final class ZTypeKeeperA {
    static ReservationRecordViewModel keepFieldType;
    public static String lazyClassKeyName = "com.norladex.cloudCommunity.activities.facilityReservation.ReservationRecordViewModel";
}
