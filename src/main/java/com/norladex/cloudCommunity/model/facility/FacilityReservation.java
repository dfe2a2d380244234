/*
 * Models one facility reservation and also prepares the display state for its row. The constructor
 * reads the facility, booking date, session start times, period, user count, status and the
 * per-status log times from the JSON object. It then calls reservationStatus, which turns the
 * status string into a label resource, colours and view visibilities. The cancel button and the
 * cancel-disabled text also depend on the current time: they compare the first session start
 * against the facility's cancel window.
 */
package com.norladex.cloudCommunity.model.facility;

import android.view.View;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.communityPlus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DateUtils;

/**
 * 此Class對應到REST API的[FacilityReservation]
 */
public class FacilityReservation extends BaseModel implements Serializable {

    // 下面的Var對應到REST API的[FacilityReservation].

    private Facility facility = new Facility();

    /**
     * Timestamps stay as raw strings; an empty string means the key was missing.
     */
    private String bookingDate = "";

    /**
     * Each element is kept as the string form of the JSON value. The first element is treated as
     * the reservation start by isOverCancelDate.
     */
    private ArrayList<String> bookingSessions = new ArrayList<>();

    private String status = "";

    private String cancelledDate = "";

    private String checkedInDate = "";

    private String checkedOutDate = "";

    private String bookingPeriod = "";

    /**
     * Stays 0 when userCount is missing or not an int.
     */
    private int userCount;

    // 下面的Var是根據[FacilityReservation]中的Var來更新面板所需的內容.

    private int statusToString = R.string.reservation_status_booked;

    /**
     * Every visibility starts GONE and the label starts as booked. A status that matches no case
     * in reservationStatus keeps these defaults.
     */
    private int bookedViewVisibility = View.GONE;

    private int cancelledViewVisibility = View.GONE;

    private int checkedInViewVisibility = View.GONE;

    private int checkedOutViewVisibility = View.GONE;

    private int canceledButtonVisibility = View.GONE;

    private int statusTextColor = R.color.viking_blue_text_color;

    private int timeLogTextColor = R.color.black_text_color;

    public FacilityReservation() {
    }

    public FacilityReservation(JSONObject jsonObject) {
        super(jsonObject);

        try {
            facility = new Facility(jsonObject.getJSONObject(FacilityReservationConstants.JSON_KEY_FACILTITY));
        } catch (Exception e) {

        }

        try {
            bookingDate = jsonObject.getString(FacilityReservationConstants.JSON_KEY_BOOKING_DATE);
        } catch (Exception e) {

        }

        try {
            JSONArray sessions = jsonObject.getJSONArray(FacilityReservationConstants.JSON_KEY_BOOKING_SESSIONS);
            for (int x = 0; x < sessions.length(); x++) {
                bookingSessions.add(sessions.get(x).toString());
            }
        } catch (Exception e) {

        }

        try {
            bookingPeriod = jsonObject.getString(FacilityReservationConstants.JSON_KEY_BOOKING_PERIOD);
        } catch (Exception e) {

        }

        try {
            userCount = jsonObject.getInt(FacilityReservationConstants.JSON_KEY_USER_COUNT);
        } catch (Exception e) {

        }

        try {
            status = jsonObject.getString(FacilityReservationConstants.JSON_KEY_STATUS);
        } catch (Exception e) {

        }

        // Each log time is read from statusLogs.<status>.at. A missing statusLogs object or status
        // entry leaves that date empty.
        try {
            cancelledDate = jsonObject.getJSONObject(FacilityReservationConstants.JSON_KEY_STATUS_LOGS)
                    .getJSONObject(FacilityReservationConstants.STATUS_LOG_CANCELLED)
                    .getString(FacilityReservationConstants.JSON_KEY_AT);
        } catch (Exception e) {

        }

        try {
            checkedInDate = jsonObject.getJSONObject(FacilityReservationConstants.JSON_KEY_STATUS_LOGS)
                    .getJSONObject(FacilityReservationConstants.STATUS_LOG_CHECKED_IN)
                    .getString(FacilityReservationConstants.JSON_KEY_AT);
        } catch (Exception e) {

        }

        try {
            checkedOutDate = jsonObject.getJSONObject(FacilityReservationConstants.JSON_KEY_STATUS_LOGS)
                    .getJSONObject(FacilityReservationConstants.STATUS_LOG_CHECKED_OUT)
                    .getString(FacilityReservationConstants.JSON_KEY_AT);
        } catch (Exception e) {

        }

        // Must come after the log dates are read, because the cancelled, checkedIn and checkedOut
        // cases choose visibility from whether those dates are empty.
        reservationStatus(status);
    }

    public Facility getFacility() {
        return facility;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public ArrayList<String> getBookingSessions() {
        return bookingSessions;
    }

    public String getStatus() {
        return status;
    }

    public String getCancelledDate() {
        return cancelledDate;
    }

    public String getCheckedInDate() {
        return checkedInDate;
    }

    public String getCheckedOutDate() {
        return checkedOutDate;
    }

    public String getBookingPeriod() {
        return bookingPeriod;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getStatusToString() {
        return statusToString;
    }

    public int getBookedViewVisibility() {
        return bookedViewVisibility;
    }

    public int getCancelledViewVisibility() {
        return cancelledViewVisibility;
    }

    public int getCheckedInViewVisibility() {
        return checkedInViewVisibility;
    }

    public int getCheckedOutViewVisibility() {
        return checkedOutViewVisibility;
    }

    /**
     * Returns GONE when the facility disallows cancelling or the cancel window has passed.
     * Otherwise it returns the value set by reservationStatus, which is VISIBLE only for "booked".
     */
    public int getCanceledButtonVisibility(long systemTime) {
        return !facility.isCanCancelReservation() ? View.GONE : isOverCancelDate(systemTime) ? View.GONE : canceledButtonVisibility;
    }

    //取消期限為小於取消時間
    public boolean isOverCancelDate(long systemTime) {
        // Adds the facility's minutes-for-canceling to the given time and checks whether the first
        // session starts before that cutoff. Example: at 09:00 with 60 minutes the cutoff is
        // 10:00, so a 09:45 session returns true and a 10:30 session returns false. An empty
        // bookingSessions list makes get(0) throw.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(systemTime);
        calendar.add(Calendar.MINUTE, facility.getMinutesForCanceling());
        Date reservationDate = DateUtils.parseIsoDate(bookingSessions.get(0));
        return reservationDate.before(calendar.getTime());
    }

    /**
     * Shown only while the label is booked and the cancel window has passed. An unknown status
     * keeps the booked label, so it can show this too.
     */
    public int getCancelDisableTextViewVisibility(long systemTime) {
        return statusToString == R.string.reservation_status_booked && isOverCancelDate(systemTime) ? View.VISIBLE : View.GONE;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public int getTimeLogTextColor() {
        return timeLogTextColor;
    }

    //更新所需的內容
    public void reservationStatus(String status) {
        switch (status) {
            case FacilityReservationConstants.STATUS_LOG_BOOKED:
                statusToString = R.string.reservation_status_booked;
                canceledButtonVisibility = View.VISIBLE;
                statusTextColor = R.color.viking_blue_text_color;
                bookedViewVisibility = View.VISIBLE;
                timeLogTextColor = R.color.black_text_color;
                break;
            case FacilityReservationConstants.STATUS_LOG_CANCELLED:
                statusToString = R.string.reservation_status_cancelled;
                bookedViewVisibility = View.VISIBLE;
                canceledButtonVisibility = View.GONE;
                // The cancelled row is shown only when the status log carried a cancel time.
                cancelledViewVisibility = getCancelledDate().isEmpty() ? View.GONE : View.VISIBLE;
                statusTextColor = R.color.facility_gray_text_color;
                timeLogTextColor = R.color.facility_gray_text_color;
                break;
            case FacilityReservationConstants.STATUS_LOG_CHECKED_IN:
                statusToString = R.string.reservation_status_checked_in;
                canceledButtonVisibility = View.GONE;
                statusTextColor = R.color.viking_blue_text_color;
                checkedInViewVisibility = checkedInDate.isEmpty() ? View.GONE : View.VISIBLE;
                timeLogTextColor = R.color.black_text_color;
                break;
            case FacilityReservationConstants.STATUS_LOG_CHECKED_OUT:
                statusToString = R.string.reservation_status_checked_out;
                canceledButtonVisibility = View.GONE;
                // A checked-out reservation can show both its check-in and check-out rows, each
                // only when that log time exists.
                checkedInViewVisibility = checkedInDate.isEmpty() ? View.GONE : View.VISIBLE;
                checkedOutViewVisibility = checkedOutDate.isEmpty() ? View.GONE : View.VISIBLE;
                statusTextColor = R.color.facility_gray_text_color;
                timeLogTextColor = R.color.facility_gray_text_color;
                break;
            // No-show changes only the label and colours, so every view row keeps its earlier
            // visibility.
            case FacilityReservationConstants.STATUS_LOG_NO_SHOW:
                statusToString = R.string.reservation_status_no_show;
                canceledButtonVisibility = View.GONE;
                statusTextColor = R.color.facility_gray_text_color;
                timeLogTextColor = R.color.facility_gray_text_color;
                break;
        }
    }
}
