/*
 * Holds the request paths, request parameter names and JSON response keys used when loading
 * facilities and posting reservations. The static URL builders join ServiceConstants.getBaseUrl()
 * with a path and substitute a facility id into a placeholder. Facility reads the JSON_KEY_ values
 * in its constructor, and the remaining names are shared values for booking requests and screen
 * arguments.
 */
package com.norladex.cloudCommunity.model.facility;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class FacilityConstants extends ModelConstants {

    // cloud function
    private static final String PRARM_ID = ":facilityId";

    public static final String CLOUD_CODE_FACILITIES_LIST = "facilities";
    /**
     * getFacilityById replaces PARAM_FACILITY_ID, the text facilityId, in this path; the word
     * facilities does not contain it, so only the last segment changes, e.g. id abc gives
     * facilities/abc.
     */
    public static final String CLOUD_CODE_FACILITY = "facilities/facilityId";
    private static final String CLOUD_CODE_FACILITIES_RESERVATION = "facilityReservations";
    /**
     * Expands to facilityReservations/:facilityId/status.
     */
    private static final String CLOUD_CODE_FACILITIES_GET_STATUS = CLOUD_CODE_FACILITIES_RESERVATION + "/"
            + PRARM_ID + "/status";
    private static final String CLOUD_CODE_FACILITIES_GET_POST = CLOUD_CODE_FACILITIES_LIST + "/" + PRARM_ID;

    public static String getFacilityList() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_FACILITIES_LIST;
    }
    public static String getPostFacilityReservationUrl() {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_FACILITIES_RESERVATION;
    }
    /**
     * For id abc this returns the base URL followed by facilityReservations/abc/status; no slash
     * is inserted between the base URL and the path.
     */
    public static String getFacilitiesStatusById(String id) {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_FACILITIES_GET_STATUS.replace(PRARM_ID, id);
    }

    public static String getFacilityById(String id) {
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_FACILITY.replace(PARAM_FACILITY_ID, id);
    }

    // params key
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_START = "start";
    public static final String PARAM_END = "end";
    public static final String PARAM_SKIP = "skip";
    public static final String PARAM_FACILITY_ID = "facilityId";
    public static final String PARAM_FAMILY_ID = "familyId";
    public static final String PARAM_USER_COUNT = "userCount";
    public static final String PARAM_BOOKING_DATE = "bookingDate";
    public static final String PARAM_BOOKING_SESSIONS_LIST = "bookingSessionsList";
    public static final String PARAM_BOOKING_USER = "bookingUser";
    public static final String PARAM_BOOKING_REGISTER = "bookingRegister";
    /**
     * Same text as PARAM_FAMILY_ID.
     */
    public static final String TYPE_FAMILY_ID = "familyId";

    // json response key
    // facility list
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_SESSION_PERIOD_HOUR = "sessionPeriodHour";
    public static final String JSON_KEY_DESCRIPTION = "description";
    public static final String JSON_KEY_IS_BOOKABLE = "isBookable";
    public static final String JSON_KEY_BOOKABLE_DAYS = "bookableDays";
    public static final String JSON_KEY_OPENING_TIMES = "openingTimes";
    public static final String JSON_KEY_IMAGES = "images";
    public static final String JSON_KEY_URL = "url";
    public static final String JSON_KEY_FAMILY_USER_CAPACITY = "familyUserCapacity";
    public static final String JSON_KEY_USAGE_RULE = "usageRule";
    public static final String JSON_KEY_CREDIT_COST = "creditCost";
    public static final String JSON_KEY_EQUIPMENTS = "equipments";
    public static final String JSON_KEY_OPENING_INTFO = "openingInfo";
    public static final String JSON_KEY_USER_CAPACITY = "userCapacity";
    public static final String JSON_KEY_VALID_BOOING_SOURCE = "validBookingSource";
    public static final String JSON_KEY_APP = "app";
    public static final String JSON_KEY_DISPLAY_OPENING_TIMES = "displayOpeningTimes";
    public static final String JSON_KEY_CHARGE_RATE = "chargeRate";
    public static final String JSON_KEY_NON_BOOKABLE_MESSAGE = "nonBookableMessage";
    public static final String JSON_KEY_IS_CHARGE_CREDIT = "isChargeCredit";
    public static final String JSON_KEY_CAN_MULTY_RESERVE = "canMultiReserve";
    public static final String JSON_KEY_CAN_CANCEL_RESERVATION = "canCancelReservation";
    public static final String JSON_KEY_MINUTE_FOR_CANCELING = "minutesForCanceling";
    public static final String JSON_KEY_CHARGE_TYPE = "chargeType";
    public static final String JSON_KEY_CAN_RETURN_CREDIT = "canReturnCredit";
    public static final String JSON_KEY_OPENING_DATES = "openingDates";
    /**
     * JSON_KEY_START and JSON_KEY_END are read from each openingDates entry and share their text
     * with PARAM_START and PARAM_END.
     */
    public static final String JSON_KEY_START = "start";
    public static final String JSON_KEY_END = "end";

    // charge rate
    public static final String CHARGE_RATE_PER_USER = "perUser";
    /**
     * Facility compares only against CHARGE_RATE_PER_USER, so this value adds no per-user suffix
     * to the charge text.
     */
    public static final String CHARGE_RATE_PER_RESERVATION = "perReservation";
    // charge type
    public static final String PAY_ON_USE = "payOnUse";
    // usage rule
    public static final String USAGE_TYPE_MULTI = "multiFamily";
    /**
     * Facility.getUsageRuleText tests for this value; any other rule is treated as multi-family.
     */
    public static final String USAGE_TYPE_SINGLE = "singleFamily";
    //Book status keys
    public static final String MINIMUM_QUOTA_LEFT = "minimumQuotaLeft";
    /**
     * 容許使用者人數，-1為無上限
     */
    public static final int USER_CAPACITY_NO_LIMIT = -1;
    public static final int USER_CAPACITY_NO_LIMIT_FOR_COMPARE = 999;
    public static final String USER_COUNT = "userCount";
    public static final String JSON_KEY_STATUS = "status";
    /**
     * The value is 1,800,000 milliseconds.
     */
    public static final long MINIMUN_TIME_PERIOD = 30 * 60 * 1000; //取得最小時間間距是半個小時

    public static final String OBJECT_ID = "objectId";

    public static final String FACILITY = "facility";
    public static final String IS_SHOW_DATE_PICKER = "isShowDatePicker";
    public static final String TIME_SECTION_LIST = "TimeSectionList";
    public static final String DATE = "Date";
}
