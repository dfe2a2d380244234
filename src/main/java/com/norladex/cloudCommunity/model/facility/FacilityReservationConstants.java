/*
 * Holds the JSON keys, status values, query parameter names and endpoint paths used to read and
 * update facility reservations. FacilityReservation matches its status strings against the status
 * values here.
 */
package com.norladex.cloudCommunity.model.facility;

import com.norladex.cloudCommunity.model.ServiceConstants;

/**
 * Cloud Code的Constants的API
 */
public class FacilityReservationConstants {

    //Service Constants
    public static final String JSON_KEY_BOOKING_PERIOD = "bookingPeriod";
    public static final String JSON_KEY_BOOKING_SESSIONS = "bookingSessions";
    public static final String JSON_KEY_STATUS = "status";
    public static final String JSON_KEY_STATUS_LOGS = "statusLogs";
    public static final String JSON_KEY_AT = "at";
    public static final String JSON_KEY_FACILTITY = "facility";
    public static final String JSON_KEY_BOOKING_DATE = "bookingDate";
    public static final String JSON_KEY_USER_COUNT = "userCount";

    // status type constants
    public static final String STATUS_LOG_CANCELLED = "cancelled";
    /**
     * STATUS_TYPE_BOOKED and STATUS_LOG_BOOKED hold the same string, so the two are
     * interchangeable in comparisons.
     */
    public static final String STATUS_TYPE_BOOKED = "booked";
    public static final String STATUS_LOG_BOOKED = "booked";
    public static final String STATUS_LOG_NO_SHOW = "noShow";
    public static final String STATUS_LOG_CHECKED_IN = "checkedIn";
    public static final String STATUS_LOG_CHECKED_OUT = "checkedOut";

    // bookingSessions descending order
    public static final String BOOKING_SESSIONS_REVERSE_SORT = "-bookingSessions";

    // sort and skip params
    public static final String PARAM_SORT = "sort";
    public static final String PARAM_SKIP = "skip";

    /**
     * Placeholder that updateReservationStatus replaces in the reservation path below.
     */
    public static final String PARAM_RESERVATION_ID = ":reservationId";

    public static final String CLOUD_CODE_FACILITIES_RESERVATION_RECORD_LIST = "facilityReservations";
    public static final String CLOUD_CODE_DELETE_FACILITIES_RESERVATION_RECORD = "facilityReservations/:reservationId";

    public static String getReservationRecordList() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_FACILITIES_RESERVATION_RECORD_LIST;
    }

    /**
     * Substitutes the id into the path, e.g. "abc" gives base URL + "facilityReservations/abc". A
     * null id makes String.replace throw.
     */
    public static String updateReservationStatus(String reservationId) {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_DELETE_FACILITIES_RESERVATION_RECORD
                .replace(PARAM_RESERVATION_ID, reservationId);
    }
}
