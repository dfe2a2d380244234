/*
 * Holds the JSON keys, action values and endpoint path for the facility credit response, which
 * FacilityCredits and FacilityCreditsService share.
 */
package com.norladex.cloudCommunity.model.facility;

import com.norladex.cloudCommunity.model.ServiceConstants;

public class FacilityCreditsConstants {

    //Service Constants
    public static final String JSON_KEY_BALANCE = "balance";
    /**
     * Keys for the top-level credit object; expiredAt is also read inside each available credit
     * and each log entry.
     */
    public static final String JSON_KEY_TXT_LOGS = "txLogs";
    public static final String JSON_KEY_EXPIRED_AT = "expiredAt";
    public static final String JSON_KEY_REMAINING_BALANCE = "remainingBalance";
    public static final String JSON_KEY_AVAILABLE_CREDITS = "availableCredits";

    /**
     * Keys read from each transaction log entry; amount is also read from each available credit
     * entry.
     */
    public static final String JSON_KEY_NOTE = "note";
    public static final String JSON_KEY_CREATED_AT = "createdAt";
    public static final String JSON_KEY_ACTION = "action";
    public static final String JSON_KEY_AMOUNT = "amount";
    public static final String JSON_KEY_REF_TYPE = "refType";

    /**
     * Action values that TxtLogs matches in its switch statements to pick a sign and a colour.
     */
    public static final String ACTION_TYPE_ADD = "add";
    public static final String ACTION_TYPE_USE = "use";
    public static final String ACTION_TYPE_SUBTRACT = "subtract";
    public static final String ACTION_TYPE_RETURN = "return";
    public static final String ACTION_TYPE_EXPIRED_RETURN = "expiredReturn";

    public static final String REF_TYPE_FACILITY_RESERVATION = "facilityReservation";

    public static final String CLOUD_CODE_FACILITIES_CREDIT = "users/credit";

    /**
     * Appends the relative path straight onto the base URL without adding a separator.
     */
    public static String getReservationCreditList(){
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_FACILITIES_CREDIT;
    }

}
