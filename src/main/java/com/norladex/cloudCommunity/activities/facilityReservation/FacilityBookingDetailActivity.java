/*
 * Books one facility. The state is facility, the picked sessions and date, the user count and the
 * smallest quota left. The DatePickerActivity round trip fills in the sessions and date and sets
 * minimumQuotaLeft. Every change then goes through setUserCount, which clamps the count and calls
 * showSelection to redraw the text, cost and button states. Confirm posts the booking, and on
 * success it broadcasts ReservationChangedEvent, opens the reservation records and finishes.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.facility.Facility;
import com.norladex.cloudCommunity.model.facility.FacilityConstants;
import com.norladex.cloudCommunity.model.facility.FacilityCreditsService;
import com.norladex.cloudCommunity.model.facility.FacilityService;
import com.norladex.communityPlus.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import events.ReservationChangedEvent;

/**
 * The booking step for one facility, opened with the Facility in the "facility" extra (from the
 * facility list and FacilityInformationActivity). The day and sessions are picked in
 * DatePickerActivity, the number of users is set here, the points the booking costs are shown
 * beside the resident's balance, and the booking is sent with FacilityService; the server decides
 * whether the slot is still free and the points suffice, and its message is shown when it refuses.
 */
public class FacilityBookingDetailActivity extends BaseActivity2 {
    /**
     * Marks the DatePickerActivity round trip in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_TIME = 1;

    Facility facility;
    /** The sessions picked in DatePickerActivity, each a list whose first element is its start. */
    ArrayList<List<Long>> selectedTimeSection = new ArrayList<>();
    /**
     * -1 means no day has been picked yet; only a real date is passed back to the picker.
     */
    long selectedDate = -1;
    /**
     * Starts at 1, and setUserCount keeps it at 1 or more.
     */
    int userCount = 1;
    /** The smallest quota left over the picked sessions: more users than this cannot book them. */
    int minimumQuotaLeft = Integer.MAX_VALUE;

    TextView titleTextView;
    TextView selectedTimeTextView;
    TextView userCountTextView;
    TextView costTextView;
    TextView balanceTextView;
    Button pickTimeButton;
    Button minusButton;
    Button plusButton;
    Button confirmButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_facility_booking_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facility = (Facility) getIntent().getSerializableExtra("facility");
        // Without the extra, an empty Facility lets the screen open instead of failing on a null
        // facility.
        if (facility == null) {
            facility = new Facility();
        }
        bindViews();
        initToolbar((Toolbar) findViewById(R.id.toolbar), facility.getName(), R.drawable.ic_arrow_left);
        titleTextView.setText(facility.getName());
        pickTimeButton.setOnClickListener(this::onPickTimeClick);
        minusButton.setOnClickListener(v -> setUserCount(userCount - 1));
        plusButton.setOnClickListener(v -> setUserCount(userCount + 1));
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Initial state: no time text, 1 user, cost 0, minus and confirm disabled.
        showSelection();
        // The balance loads in the background; if the request fails, the balance view keeps its
        // layout text.
        FacilityCreditsService.getFacilityCreditsRecord((success, result, errorHandler) -> {
            if (success && result != null) {
                balanceTextView.setText(getString(R.string.facility_booking_balance, result.getBalance()));
            }
        });
    }

    private void bindViews() {
        titleTextView = findViewById(R.id.titleTextView);
        selectedTimeTextView = findViewById(R.id.selectedTimeTextView);
        userCountTextView = findViewById(R.id.userCountTextView);
        costTextView = findViewById(R.id.costTextView);
        balanceTextView = findViewById(R.id.balanceTextView);
        pickTimeButton = findViewById(R.id.pickTimeButton);
        minusButton = findViewById(R.id.minusButton);
        plusButton = findViewById(R.id.plusButton);
        confirmButton = findViewById(R.id.confirmButton);
    }

    /** The most users one booking may bring: the family limit, else the facility's capacity. */
    int getMaxUserCount() {
        // Example: family capacity 0, capacity 10 and quota left 4 give 10, and then min(10, 4) =
        // 4. If both capacities are 0 or less, only the quota limits the count.
        int max = facility.getFamilyUserCapacity() > 0 ? facility.getFamilyUserCapacity() : facility.getUserCapacity();
        if (max <= 0) {
            max = Integer.MAX_VALUE;
        }
        return Math.min(max, minimumQuotaLeft);
    }

    void setUserCount(int count) {
        // The lower bound is applied last, so a maximum of 0 still yields 1. With a maximum of 4,
        // a count of 6 becomes 4 and a count of 0 becomes 1.
        userCount = Math.max(1, Math.min(count, getMaxUserCount()));
        showSelection();
    }

    /** Points for the picked sessions: the cost is per session, and per user when the rate says so. */
    int getCreditCost() {
        // Example: cost 5 charged per user, 3 users and 2 sessions give 5×3×2 = 30; at any other
        // charge rate the same picks give 5×2 = 10.
        int perSession = facility.getCreditCost();
        if (FacilityConstants.CHARGE_RATE_PER_USER.equals(facility.getChargeRate())) {
            perSession *= userCount;
        }
        return perSession * selectedTimeSection.size();
    }

    private void showSelection() {
        if (selectedTimeSection.isEmpty()) {
            selectedTimeTextView.setText(R.string.facility_booking_no_time);
        } else {
            // The date comes only from the first session's start, and each session then adds its
            // own start time.
            StringBuilder times = new StringBuilder(DateUtils.monthDayFormat.format(selectedTimeSection.get(0).get(0)));
            for (List<Long> session : selectedTimeSection) {
                times.append(' ').append(DateUtils.clockFormat.format(session.get(0)));
            }
            selectedTimeTextView.setText(getString(R.string.reservation_booked_date, times.toString()));
        }
        userCountTextView.setText(getString(R.string.reservation_use_count, String.valueOf(userCount)));
        costTextView.setText(getString(R.string.facility_use_cost_point, String.valueOf(getCreditCost())));
        // Minus stops at 1, plus stops at the maximum, and booking needs at least one session.
        minusButton.setEnabled(userCount > 1);
        plusButton.setEnabled(userCount < getMaxUserCount());
        confirmButton.setEnabled(!selectedTimeSection.isEmpty());
    }

    private void onPickTimeClick(View view) {
        Intent intent = new Intent(this, DatePickerActivity.class);
        intent.putExtra("facility", facility);
        // The current sessions, count and date (when set) are sent so the picker opens on the
        // current choice.
        intent.putExtra("TimeSectionList", selectedTimeSection);
        intent.putExtra("userCount", userCount);
        if (selectedDate != -1) {
            intent.putExtra("Date", selectedDate);
        }
        startActivityForResultFromRight(intent, REQUEST_CODE_PICK_TIME);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_TIME && resultCode == RESULT_OK && data != null) {
            // A missing session list becomes empty and a missing quota becomes MAX_VALUE. Calling
            // setUserCount with the old count then clamps it to the new quota, for example 5 users
            // to 3, and redraws the screen.
            selectedDate = data.getLongExtra("Date", -1);
            ArrayList<List<Long>> sessions = (ArrayList<List<Long>>) data.getSerializableExtra("TimeSectionList");
            selectedTimeSection = sessions != null ? sessions : new ArrayList<>();
            minimumQuotaLeft = data.getIntExtra("minimumQuotaLeft", Integer.MAX_VALUE);
            setUserCount(userCount);
        }
    }

    private void onConfirmClick(View view) {
        // Repeats the disabled-button rule in case the click arrives with no session picked.
        if (selectedTimeSection.isEmpty()) {
            return;
        }
        // Logs an analytics event with the action, the facility's name and its id before the
        // request is sent.
        Bundle bundle = new Bundle();
        bundle.putString("actionName", "確定預約");
        bundle.putString("facilityName", facility.getName());
        bundle.putString("facilityId", facility.getObjectId());
        FirebaseAnalytics.getInstance(this).logEvent("公設預約", bundle);
        showLoading();
        // The service calls back on its request thread, so the result is handled on the main thread.
        FacilityService.postFacilityReservation(facility, selectedTimeSection, userCount,
                (success, result, errorHandler) -> runOnUiThread(() -> onBookingResult(success, errorHandler)));
    }

    private void onBookingResult(boolean success, ServiceConstants.ErrorHandler errorHandler) {
        hideLoading();
        if (!success) {
            // Uses the server's message when there is a non-empty one, otherwise the no-network
            // text; the screen stays open so the user can try again.
            showMessage(errorHandler != null && !errorHandler.errorMessage.isEmpty()
                    ? errorHandler.errorMessage : getString(R.string.no_network_intent_server));
            return;
        }
        showToastResId(R.string.facility_booking_success);
        // Listeners for reservation changes are told, and finishing means Back from the records
        // page does not return to this booking.
        EventBus.getDefault().post(new ReservationChangedEvent());
        startActivityFromRight(new Intent(this, ReservationRecordActivity.class));
        finish();
    }
}
