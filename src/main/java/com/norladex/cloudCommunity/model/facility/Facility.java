/*
 * Builds a facility description from a server JSON object and turns it into values a booking
 * screen can show. The constructor reads each key in its own try block, so a missing or mistyped
 * key leaves that field at its initial value. After parsing, it runs noValidTimeInBookableDays,
 * which may clear isBookable, and then getBookingStatus. getBookingStatus picks the status text,
 * colours, icon and button state from isBookable and canBooking, and stores them in fields that
 * the later getters read. The date helpers clamp the opening periods to the window from now
 * through the last bookable day.
 */
package com.norladex.cloudCommunity.model.facility;

import android.content.Context;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.utils.DateUtils;
import com.norladex.communityPlus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class Facility extends BaseModel {

    private String name = "", description = "";
    /**
     * familyUserCapacity starts at 1 while the other three counts start at 0; the constructor
     * turns the no-limit value -1 into 50.
     */
    private int bookableDays, creditCost, userCapacity, familyUserCapacity = 1;
    private boolean isBookable = true;
    private double sessionPeriodHour;
    /**
     * Seven rows of 49 half-hour slots each; entries are boxed Bytes, so any slot the JSON does
     * not fill stays null rather than 0.
     */
    private Byte[][] openingTimes = new Byte[7][49];
    private String usageRule = "", equipments = "", openingInfo = "";
    private ArrayList<String> images = new ArrayList<>();
    private String displayOpeningTimes = "";
    private String nonBookableMessage = "";
    private String chargeRate = "";
    private boolean isChargeCredit = false;
    private boolean canMultiReserve = false;
    private boolean canCancelReservation = true;
    private int minutesForCanceling = 0;
    /**
     * getChargeType shows any value other than PAY_ON_USE as pay-on-reserve.
     */
    private String chargeType = FacilityConstants.PAY_ON_USE;
    private boolean canReturnCredit = true;
    private ArrayList<OpeningDate> openingDates = new ArrayList<>();
    /**
     * One opening period; either end is null when the JSON entry lacks that key, and the date
     * helpers skip null ends.
     */
    class OpeningDate implements Serializable {
        private Date openingStart, openingEnd;

        public OpeningDate(Date openingStart, Date openingEnd) {
            this.openingStart = openingStart;
            this.openingEnd = openingEnd;
        }

        public Date getOpeningEnd() {
            return openingEnd;
        }

        public Date getOpeningStart() {
            return openingStart;
        }

    }

    /**
     * Set from validBookingSource.app and combined with isBookable in getBookingStatus to choose
     * the display state.
     */
    private boolean canBooking = false;

    public Facility() {
    }

    /**
     * Each key is read in its own try, so one bad value cannot stop the rest from loading; the two
     * calls at the end depend on the fields read here.
     */
    public Facility(JSONObject facilityData) {
        super(facilityData);

        try {
            name = facilityData.getString(FacilityConstants.JSON_KEY_NAME);
        } catch (Exception e) {
        }
        try {
            sessionPeriodHour = facilityData.getDouble(FacilityConstants.JSON_KEY_SESSION_PERIOD_HOUR);
        } catch (Exception e) {
        }
        try {
            description = facilityData.getString(FacilityConstants.JSON_KEY_DESCRIPTION);
        } catch (Exception e) {
        }
        try {
            isBookable = facilityData.getBoolean(FacilityConstants.JSON_KEY_IS_BOOKABLE);
        } catch (Exception e) {
        }
        try {
            bookableDays = facilityData.getInt(FacilityConstants.JSON_KEY_BOOKABLE_DAYS);
        } catch (Exception e) {
        }
        // 開放時間
        try {
            JSONArray daily = facilityData.getJSONArray(FacilityConstants.JSON_KEY_OPENING_TIMES);
            // Exactly seven rows are read; if the array has fewer, or a value is not a byte, the
            // exception ends parsing and the rows not yet reached keep null slots.
            for (int i = 0; i < 7; i++) {
                JSONArray dailyTime = daily.getJSONArray(i);
                for (int j = 0; j < dailyTime.length(); j++) {
                    // Each slot string goes through Byte.parseByte, so values must fit in
                    // -128..127; a day array longer than 49 entries throws and stops the loop.
                    openingTimes[i][j] = Byte.parseByte(dailyTime.getString(j));
                }
                // 0.5 hour to timeSection
                openingTimes[i][48] = 0;
            }
        } catch (Exception e) {

        }

        try {
            // The list is replaced before reading, so images is not null after this point; the
            // inner catch skips entries without a url one by one.
            images = new ArrayList<>();
            JSONArray imageJsons = facilityData.getJSONArray(FacilityConstants.JSON_KEY_IMAGES);
            for (int i = 0; i < imageJsons.length(); i++) {
                try {
                    images.add(imageJsons.getJSONObject(i)
                            .getString(FacilityConstants.JSON_KEY_URL));
                } catch (JSONException e) {
                }
            }
        } catch (Exception e) {
        }

        try {
            familyUserCapacity = facilityData.getInt(FacilityConstants.JSON_KEY_FAMILY_USER_CAPACITY);
            // For example, -1 from the server becomes 50, so callers comparing against this value
            // see a finite cap.
            if (familyUserCapacity == FacilityConstants.USER_CAPACITY_NO_LIMIT) {
                familyUserCapacity = 50;
            }
        } catch (Exception e) {

        }
        try {
            usageRule = facilityData
                    .getString(FacilityConstants.JSON_KEY_USAGE_RULE);
        } catch (Exception e) {

        }
        try {
            creditCost = facilityData.getInt(FacilityConstants.JSON_KEY_CREDIT_COST);
        } catch (Exception e) {
        }

        try {
            JSONArray equipmentList = facilityData.getJSONArray(FacilityConstants.JSON_KEY_EQUIPMENTS);
            // Joins names with the ideographic comma, e.g. ["Table","Chair"] gives "Table、Chair";
            // a failure midway keeps the part already joined.
            for (int j = 0; j < equipmentList.length(); j++) {
                equipments += equipmentList.getString(j);
                if (j != equipmentList.length() - 1) {
                    equipments += "、";
                }
            }
        } catch (Exception e) {
        }
        try {
            openingInfo = facilityData.getString(FacilityConstants.JSON_KEY_OPENING_INTFO);
        } catch (Exception e) {
        }

        try {
            userCapacity = facilityData.getInt(FacilityConstants.JSON_KEY_USER_CAPACITY);
        } catch (Exception e) {
        }

        try {
            JSONObject bookingSource = facilityData
                    .getJSONObject(FacilityConstants.JSON_KEY_VALID_BOOING_SOURCE);
            // If validBookingSource or its app flag is missing, canBooking stays false and
            // getBookingStatus disables the button.
            canBooking = bookingSource.getBoolean(FacilityConstants.JSON_KEY_APP);
        } catch (Exception e) {
        }

        try {
            displayOpeningTimes = facilityData.getString(FacilityConstants.JSON_KEY_DISPLAY_OPENING_TIMES);
        } catch (Exception e) {
        }
        try {
            chargeRate = facilityData.getString(FacilityConstants.JSON_KEY_CHARGE_RATE);
        } catch (Exception e) {
        }
        try {
            nonBookableMessage = facilityData.getString(FacilityConstants.JSON_KEY_NON_BOOKABLE_MESSAGE);
        } catch (Exception e) {
        }
        try {
            isChargeCredit = facilityData.getBoolean(FacilityConstants.JSON_KEY_IS_CHARGE_CREDIT);
        } catch (Exception e) {
        }
        try {
            canMultiReserve = facilityData.getBoolean(FacilityConstants.JSON_KEY_CAN_MULTY_RESERVE);
        } catch (Exception e) {
        }
        try {
            canCancelReservation = facilityData.getBoolean(FacilityConstants.JSON_KEY_CAN_CANCEL_RESERVATION);
        } catch (Exception e) {
        }
        try {
            minutesForCanceling = facilityData.getInt(FacilityConstants.JSON_KEY_MINUTE_FOR_CANCELING);
        } catch (Exception e) {
        }
        try {
            chargeType = facilityData.getString(FacilityConstants.JSON_KEY_CHARGE_TYPE);
        } catch (Exception e) {
        }
        try {
            canReturnCredit = facilityData.getBoolean(FacilityConstants.JSON_KEY_CAN_RETURN_CREDIT);
        } catch (Exception e) {
        }
        try {
            // A bad entry ends the loop but keeps the periods already added.
            JSONArray openingDatesJson = facilityData.getJSONArray(FacilityConstants.JSON_KEY_OPENING_DATES);
            for (int i = 0; i < openingDatesJson.length(); i++) {
                JSONObject openingDateJson = openingDatesJson.getJSONObject(i);
                Date start = null, end = null;
                if (openingDateJson.has(FacilityConstants.JSON_KEY_START)) {
                    start = app.util.DateUtils.parseIsoDate(openingDateJson.getString(FacilityConstants.JSON_KEY_START));
                }
                if (openingDateJson.has(FacilityConstants.JSON_KEY_END)) {
                    end = app.util.DateUtils.parseIsoDate(openingDateJson.getString(FacilityConstants.JSON_KEY_END));
                }
                openingDates.add(new OpeningDate(start, end));
            }
        } catch (Exception e) {
        }

        // Must run before getBookingStatus, since it can set isBookable to false and the status
        // fields are chosen from isBookable.
        noValidTimeInBookableDays(Calendar.getInstance());
        getBookingStatus();
    }

    public String getName() {
        return name;
    }

    public double getSessionPeriodHour() {
        return sessionPeriodHour;
    }

    /**
     * Session length counted in half-hour steps.
     */
    public int getSessionPeriodHourByPick() {
        // For example, 1.5 hours gives 3 steps; the cast truncates, so 1.25 hours gives 2.
        return (int) (sessionPeriodHour * 2);
    }

    public String getDescription() {
        return description;
    }

    public int getBookableDays() {
        return bookableDays;
    }

    public int getUserCapacity() {
        return userCapacity;
    }

    public String getUsageRule() {
        return usageRule;
    }

    public int getCreditCost() {
        // Returns 0 whenever isChargeCredit is false, whatever creditCost holds; getChargeType
        // relies on this to show the free text.
        return isChargeCredit ? creditCost : 0;
    }

    public String getEquipments() {
        return equipments;
    }

    public String getOpeningInfo() {
        return openingInfo;
    }

    public boolean isBookable() {
        return isBookable;
    }

    public boolean isChargeCredit() {
        return isChargeCredit;
    }

    public String getNonBookableMessage() {
        return nonBookableMessage;
    }

    public boolean isCanBooking() {
        return canBooking;
    }

    public String getDisplayOpeningTimes() {
        return displayOpeningTimes;
    }

    public ArrayList<String> getImagesUrl() {
        return images;
    }

    public String getFirstImageUrlOrNull() {
        if (images == null || images.isEmpty()) {
            return null;
        }
        return images.get(0);
    }

    /**
     * day is 1-based: day 1 returns row 0, and a value outside 1..7 throws
     * ArrayIndexOutOfBoundsException. The returned row is the stored array itself, so writes to it
     * change this facility.
     */
    public Byte[] getOpeningTimeOfDay(int day) {
        return openingTimes[day - 1];
    }
    public Date[] getValidOpeningRange() {
        // The start is never before now and the end never after the last bookable day; each helper
        // takes its own new Date().
        return new Date[]{getEarliestOpeningDate(), getLatestOpeningDate()};
    }

    public Date getEarliestOpeningDate() {
        return getEarliestOpeningDate(new Date());
    }

    /**
     * Picks the earliest non-null start, but returns current when no start exists or the earliest
     * start has already passed; e.g. a start last week yields current, and a start next month
     * yields that start.
     */
    public Date getEarliestOpeningDate(Date current) {
        Date earliest = new Date(Long.MAX_VALUE);
        for (OpeningDate openingDate : openingDates) {
            if (openingDate.getOpeningStart() != null && openingDate.getOpeningStart().before(earliest)) {
                earliest = openingDate.getOpeningStart();
            }
        }
        if (earliest.getTime() == Long.MAX_VALUE || earliest.before(current)) {
            return current;
        }
        return earliest;
    }

    public Date getLatestOpeningDate() {
        return getLatestOpeningDate(new Date());
    }

    /**
     * Picks the latest non-null end and caps it at current plus bookableDays-1 days; with
     * bookableDays 7 and no end dates it returns current plus 6 days, while an end date two days
     * away is returned as is.
     */
    public Date getLatestOpeningDate(Date current) {
        Date latest = new Date(0);
        for (OpeningDate openingDate : openingDates) {
            if (openingDate.getOpeningEnd() != null && openingDate.getOpeningEnd().after(latest)) {
                latest = openingDate.getOpeningEnd();
            }
        }
        Date maxBookable = DateUtils.addDays(current, bookableDays - 1);
        if (latest.getTime() == 0 || latest.after(maxBookable)) {
            return maxBookable;
        }
        return latest;
    }
    /**
     * Clears isBookable in two cases: the latest opening date (already capped at the last bookable
     * day) is before the calendar's time, or the earliest opening start falls after the last
     * bookable day. It moves the passed calendar forward by bookableDays-1 days, so the caller's
     * Calendar is changed, and it never sets isBookable back to true.
     */
    public void noValidTimeInBookableDays(Calendar calendar) {
        if (getLatestOpeningDate().before(calendar.getTime())) {
            isBookable = false;
        }
        // From here calendar holds the last bookable day; getEarliestOpeningDate returns that day
        // itself unless an opening start lies later.
        calendar.add(Calendar.DATE, bookableDays-1);
        Date earliestDayPlusBookableDays = getEarliestOpeningDate(calendar.getTime());
        if (calendar.getTime().before(earliestDayPlusBookableDays)) {
            isBookable = false;
        }
    }

    /**
     * Formats each period as start - end, or with a prefix or suffix string when one end is null,
     * and joins them with commas; two periods give "A - B,C - D" followed by a newline. Returns an
     * empty string without a newline when there are no periods.
     */
    public String getOpeningString(Context context) {
        if (openingDates.isEmpty()) {
            return "";
        }
        StringBuilder openingBuilder = new StringBuilder();
        for (OpeningDate openingDate : openingDates) {
            Date openingStart = openingDate.getOpeningStart();
            Date openingEnd = openingDate.getOpeningEnd();
            if (openingStart == null) {
                openingBuilder.append(context.getString(R.string.startFrom)).append(" - ").append(app.util.DateUtils.formatYmd(openingEnd));
            } else if (openingEnd == null) {
                openingBuilder.append(app.util.DateUtils.formatYmd(openingStart)).append(context.getString(R.string.start));
            } else {
                openingBuilder.append(app.util.DateUtils.formatYmd(openingStart)).append(" - ").append(app.util.DateUtils.formatYmd(openingEnd));
            }
            openingBuilder.append(",");
        }
        // The list is non-empty here, so the loop has appended at least one comma and this removes
        // exactly the last one.
        openingBuilder.deleteCharAt(openingBuilder.length() - 1);
        return openingBuilder.append("\n").toString();
    }

    public int getMinutesForCanceling() {
        return minutesForCanceling;
    }

    public String getChargeRate() {
        return chargeRate;
    }

    public String getChargeType(Context context) {
        // Zero cost, whether from isChargeCredit false or creditCost 0, returns the no-pay text
        // and skips the charge type, rate and refund parts.
        if (getCreditCost() == 0) {
            return context.getString(R.string.facility_no_pay);
        } else {
            StringBuilder payStringBuilder = new StringBuilder();
            if (chargeType.equals(FacilityConstants.PAY_ON_USE)) {
                payStringBuilder.append(context.getString(R.string.facility_pay_on_use));
            } else {
                payStringBuilder.append(context.getString(R.string.facility_pay_on_reverse));
            }
            // The per-user suffix needs both a per-user rate and multi-family usage; a per-user
            // rate with single-family usage adds nothing.
            if (chargeRate.equals(FacilityConstants.CHARGE_RATE_PER_USER)
                    && usageRule.equals(FacilityConstants.USAGE_TYPE_MULTI)) {
                payStringBuilder.append(context.getString(R.string.facility_per_user));
            }
            if (!canReturnCredit) {
                payStringBuilder.append(context.getString(R.string.facility_not_return));
            }
            return payStringBuilder.toString();
        }
    }

    public int getCanMultiReservationStringRes() {
        return canMultiReserve ? R.string.yes : R.string.no;
    }

    /**
     * Chooses one of six formats by the size of minutesForCanceling: 45 gives format 1 with 45;
     * 120 gives format 2 with 2 hours; 90 gives format 3 with 1 hour 30; 2880 gives format 4 with
     * 2 days; 1500 gives format 5 with 1 day 1 hour; 1441 gives format 6 with 1 day 0 hours 1
     * minute.
     */
    public String getCancelLimitText(Context context) {
        if (!canCancelReservation) {
            return context.getString(R.string.facility_cannot_cancel);
        }
        if (minutesForCanceling == 0) {
            return context.getString(R.string.facility_cancel_before0);
        }
        int mins = minutesForCanceling;
        int day = mins / 1440;
        int hour = mins % 1440 / 60;
        int min2 = mins % 60;
        // Total hours, used only below one day; hour is the remainder after whole days and is used
        // from one day up.
        int hour60 = mins / 60;
        if (mins < 60) {
            return context.getString(R.string.facility_cancel_before1, mins);
        }
        if (mins < 1440 && min2 == 0) {
            return context.getString(R.string.facility_cancel_before2, hour60);
        }
        if (mins < 1440 && min2 != 0) {
            return context.getString(R.string.facility_cancel_before3, hour60, min2);
        }
        if (mins % 1440 == 0) {
            return context.getString(R.string.facility_cancel_before4, day);
        }
        if (min2 == 0) {
            return context.getString(R.string.facility_cancel_before5, day, hour);
        }
        return context.getString(R.string.facility_cancel_before6, day, hour, min2);
    }

    public int getFamilyUserCapacity() {
        return familyUserCapacity;
    }

    public void setUsageRule(String usageRule) {
        this.usageRule = usageRule;
    }

    /**
     * Does not recompute the status fields; call getBookingStatus afterwards for the displayed
     * state to follow.
     */
    public void setBookable(boolean booking) {
        isBookable = booking;
    }

    public void setMinutesForCanceling(int minutesForCanceling) {
        this.minutesForCanceling = minutesForCanceling;
    }

    /**
     * Any usage rule other than singleFamily, including the empty default, maps to the
     * multi-family text.
     */
    public int getUsageRuleText() {
        if (getUsageRule().equals(FacilityConstants.USAGE_TYPE_SINGLE)) {
            return R.string.usage_type_single_text;
        } else {
            return R.string.usage_type_multi_text;
        }
    }

    public boolean isCanCancelReservation() {
        return canCancelReservation;
    }

    public boolean canMultiReserve() {

        return canMultiReserve;
    }

    /**
     * Whole days between the two clamped ends, truncated; e.g. ends 36 hours apart give 1. The
     * absolute value is taken, so the order of the ends does not change the result.
     */
    int getDayBetweenStartEnd() {

        long diff = getEarliestOpeningDate().getTime() - getLatestOpeningDate().getTime();

        return (int) (Math.abs(diff) / (1000 * 60 * 60 * 24));
    }
    public int getBookingStatusStringId() {
        return bookingStatusStringId;
    }

    public int getBookingStatusStringIdByList() {
        return bookingStatusStringIdByList;
    }

    public int getBookingButtonDrawableId() {
        return bookingButtonDrawableId;
    }

    public int getBookingTextColorByList() {
        return bookingTextColorByList;
    }
    public int getBookingTextColor() {
        return bookingTextColor;
    }

    /**
     * Display state written by getBookingStatus and read by the getters above; the initial
     * drawable, colours and icon match the bookable-with-app case, while both string ids start at
     * 0.
     */
    private int bookingStatusStringId, bookingStatusStringIdByList;
    private int bookingButtonDrawableId = R.drawable.dialog_btn_viking_blue_selector;
    private int bookingTextColor = R.color.white_color;
    private int bookingTextColorByList = R.color.viking_blue_text_color;
    private boolean buttonEnable = true;
    private int reservationIcon = R.drawable.icon_calendar_blue;

    public boolean isButtonEnable() {

        return buttonEnable;
    }

    public int getReservationIcon() {
        return reservationIcon;
    }

    /**
     * Sets the display fields for three cases. If the facility is bookable and app booking is
     * allowed, the reservation button is enabled. If it is bookable without app booking, the
     * button is disabled but the list text and icon stay blue. If it is not bookable, everything
     * is greyed out. The middle case does not touch bookingButtonDrawableId, so that field keeps
     * its previous value.
     */
    public void getBookingStatus() {
        if(isBookable()){
            if(isCanBooking()) {
                bookingStatusStringId = R.string.asap_reservation_text;
                bookingStatusStringIdByList = R.string.reservation_button_text;
                bookingButtonDrawableId = R.drawable.dialog_btn_viking_blue_selector;
                bookingTextColor = R.color.white_color;
                buttonEnable = true;
            }else{
                bookingStatusStringId = R.string.cannot_reservation_text;
                bookingTextColor = R.color.facility_gray_text_color;
                bookingTextColorByList = R.color.viking_blue_text_color;
                bookingStatusStringIdByList = R.string.registration_reservation;
                reservationIcon = R.drawable.icon_calendar_blue;
                buttonEnable = false;
            }

        }else{
            bookingStatusStringId = R.string.cannot_use_facility;
            bookingButtonDrawableId = R.drawable.bg_gray_color_round;
            bookingTextColor = R.color.facility_gray_text_color;
            bookingTextColorByList = R.color.facility_gray_text_color;
            reservationIcon = R.drawable.icon_calendar_gray;
            bookingStatusStringIdByList = R.string.cannot_use_facility;
            buttonEnable = false;
        }

    }

    public interface FacilityMinutesCancel {

    }
}
