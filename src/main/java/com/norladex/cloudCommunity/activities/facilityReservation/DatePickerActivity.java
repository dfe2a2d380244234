/*
 * Lets the user pick a day and time slots for one facility, then returns that choice to the
 * calling screen through the activity result. onCreate reads the facility and any earlier
 * selection from the launching intent, binds the views, requests per-day remaining quotas from
 * FacilityService and attaches a week-paged date adapter. When the quotas arrive, the activity
 * adds a page listener and jumps to the starting day. Picking a day (from the pager, a swipe or
 * the date dialog) rebuilds a two-column grid of half-hour slots whose callbacks record the
 * selection, and the confirm button writes it into the result intent.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norladex.cloudCommunity.activities.BaseActivity2;
import com.norladex.cloudCommunity.adapter.DatePickerAdapter;
import com.norladex.cloudCommunity.adapter.TimePickerAdapter;
import com.norladex.cloudCommunity.adapter.TimeSlotAdapter;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.facility.Facility;
import com.norladex.cloudCommunity.model.facility.FacilityService;
import com.norladex.cloudCommunity.mvpPresenter.TimeSlotSelection;
import com.norladex.cloudCommunity.mvpPresenter.TimeSlotSelector;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import callback.ClickAction;
import logging.Logger;
import app.util.DateUtils;

public class DatePickerActivity extends BaseActivity2 {
    /**
     * Shared with the slot selection helpers built for each grid and sent back as
     * "TimeSectionList"; readIntentExtras replaces it with the caller's earlier selection.
     */
    private ArrayList<List<Long>> selectedTimeSection = new ArrayList<>();
    /**
     * Starts at 0, which equals RESULT_CANCELED, and becomes RESULT_OK only after a slot callback
     * reports items, so confirming without touching a slot still returns a cancelled result.
     */
    private int activityResult;
    private NestedScrollView timeSectionScroller;
    private LinearLayout timeSectionContainer;
    private TextView timeSessionTextView;
    private DatePickerAdapter datePagerAdapter;
    private Facility facility;
    private int userCount;

    /**
     * -1 means no slot has been chosen on this screen yet; it then holds the day of the latest
     * slot selection and is returned as "Date".
     */
    private long dayWithTimeSectionSelected = -1;
    /**
     * Day currently shown, and the exact key used to look up remainingQuotaMap, so it must match
     * the millis the quota map was built with.
     */
    private long topRowDayMillis;

    int minimumQuotaLeft;
    private long lastSelectedTime = -1;
    private ViewPager datePickerViewPager;
    private Button confirmButton;

    /**
     * Maps a day in millis to remaining quota per half-hour slot, indexed the same way as the
     * facility's opening-time bytes for that weekday.
     */
    private HashMap<Long, Integer[]> remainingQuotaMap = new HashMap<>();

    /**
     * Turns a week-page swipe into moving the shown day one week back or forward from
     * topRowDayMillis, clamped to the facility's opening range.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        final DatePickerActivity activity;
        int lastPosition;

        protected PageChangeListener(DatePickerActivity activity) {
            this.activity = activity;
            lastPosition = 0;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Zero means no day has been shown yet, so the position is only recorded and no date
            // is moved.
            if (activity.topRowDayMillis == 0) {
                lastPosition = position;
                return;
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(activity.topRowDayMillis);

            // Direction comes only from comparing with the previous page, so a jump of several
            // pages (say 2 to 5) still moves the date by one week.
            if (lastPosition > position) {
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                if (calendar.getTime().before(activity.facility.getEarliestOpeningDate())) {
                    calendar.setTime(activity.facility.getEarliestOpeningDate());
                }
            } else {
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                if (calendar.getTime().after(activity.facility.getLatestOpeningDate())) {
                    calendar.setTime(activity.facility.getLatestOpeningDate());
                }
            }

            activity.datePagerAdapter.selectCalendarDate(calendar);
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Appends a 50-pixel spacer and then one slot grid to the container; multi-reserve facilities
     * get a TimePickerAdapter, others a TimeSlotAdapter, and both share selectedTimeSection,
     * userCount and the session length.
     */
    private void addTimeSectionRows(ArrayList<Long> timeStartList, ArrayList<Integer> quotaList) {
        View gapView = new View(this);

        gapView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                50));

        timeSectionContainer.addView(gapView, timeSectionContainer.getChildCount());

        // onEmpty clears the grids and disables confirm; onItemsLoaded stores the selection, its
        // day and the smallest quota left; onBookingSelected asks before replacing an existing
        // selection.
        ReservationBookingCallback clickListener = new ReservationBookingCallback() {
            @Override
            public void onEmpty() {
                refreshTimeSections();
                confirmButton.setEnabled(false);
            }

            @Override
            public void onItemsLoaded(ArrayList<List<Long>> result, int minimumQuotaLeft) {
                activityResult = RESULT_OK;
                dayWithTimeSectionSelected = topRowDayMillis;
                selectedTimeSection = result;
                DatePickerActivity.this.minimumQuotaLeft = minimumQuotaLeft;
                confirmButton.setEnabled(!result.isEmpty());
            }

            @Override
            public void onBookingSelected(ClickAction listener) {
                // An enabled confirm button is used as the sign that a selection already exists,
                // so the new choice runs only after the user accepts clearing the old one.
                if (confirmButton.isEnabled()) {
                    // Clicked facility has been select with other day
                    long dayMillis = (dayWithTimeSectionSelected == -1) ? lastSelectedTime : dayWithTimeSectionSelected;
                    String dayToClear = DateUtils.monthDayFormat.format(dayMillis);

                    new ConfirmDialog.Builder(DatePickerActivity.this)
                            .setMessage(getString(R.string.clear_facility_selection, dayToClear))
                            .setOkClickEvent(listener)
                            .build()
                            .showIfStarted(DatePickerActivity.this);
                } else {
                    listener.invoke();
                }
            }
        };

        RecyclerView.Adapter recyclerViewAdapter;

        if (facility.canMultiReserve()) {
            TimeSlotSelection mt = new TimeSlotSelection(timeStartList, selectedTimeSection, quotaList, userCount, facility.getSessionPeriodHourByPick());
            recyclerViewAdapter = new TimePickerAdapter(mt, clickListener);
        } else {
            TimeSlotSelector tt = new TimeSlotSelector(timeStartList, selectedTimeSection, quotaList, userCount, facility.getSessionPeriodHourByPick());
            recyclerViewAdapter = new TimeSlotAdapter(tt, clickListener);
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setAdapter(recyclerViewAdapter);
        // Turning off vertical scrolling lets the grid lay out all its rows inside the
        // NestedScrollView, which does the scrolling instead.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        timeSectionContainer.addView(recyclerView, timeSectionContainer.getChildCount());
    }

    /**
     * Clears the selection in each slot grid currently in the container.
     */
    private void refreshTimeSections() {
        for (int i = 0; i < timeSectionContainer.getChildCount(); i++) {
            View childView = timeSectionContainer.getChildAt(i);
            if (childView instanceof RecyclerView) {
                ((TimeSlotAdapter) ((RecyclerView) childView).getAdapter()).clearSelection();
            }
        }
    }

    /**
     * Back navigation returns RESULT_CANCELED and no extras.
     */
    private void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);

        hideKeyboardAndFinish();
    }

    private void scrollToTopRowDay() {
        showDay(topRowDayMillis);
    }

    /**
     * On failure shows the server message, or a network message when it is empty, and keeps the
     * empty quota map so no slots can be built.
     */
    private void onFacilityStatusLoaded(boolean success, Object result, ServiceConstants.ErrorHandler errorHandler) {
        hideLoading();

        if (!success) {
            Toast.makeText(this, (errorHandler.errorMessage.isEmpty()) ?
                    getString(R.string.no_network_intent_server) :
                    errorHandler.errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            remainingQuotaMap = (HashMap<Long, Integer[]>) result;
            // The page listener and the first jump are set up only once quotas exist; post defers
            // showDay until the ViewPager has been laid out.
            datePickerViewPager.addOnPageChangeListener(new PageChangeListener(this));
            datePickerViewPager.post(this::scrollToTopRowDay);
        } catch (Exception ignore) {

        }
    }

    /**
     * topRowDayMillis must be set before loadTimeSections, which reads the quota map with it; the
     * old grid is removed first so grids do not stack.
     */
    private void onDaySelected(long dayTimeInMillis) {
        // pick day to show timePicker
        timeSectionContainer.removeAllViews();
        topRowDayMillis = dayTimeInMillis;
        loadTimeSections(dayTimeInMillis);
        timeSectionScroller.scrollTo(0, 0);
    }

    /**
     * Logs an analytics event, then reuses the launching intent as the result; "Date" is -1 when
     * no slot was picked on this screen.
     */
    private void onConfirmClicked(View v) {
        Bundle params = new Bundle();
        params.putString("actionName", "確定所選時間");
        FirebaseAnalytics.getInstance(this).logEvent("公設預約", params);
        Intent intent = getIntent();
        intent.putExtra("Date", dayWithTimeSectionSelected);
        intent.putExtra("TimeSectionList", selectedTimeSection);
        intent.putExtra("minimumQuotaLeft", minimumQuotaLeft);
        setResult(activityResult, intent);
        hideKeyboardAndFinish();
    }

    /**
     * DatePicker months are zero-based like Calendar, so they pass straight through; the time of
     * day stays the current time until showDay truncates it.
     */
    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar selectDate = Calendar.getInstance();
        selectDate.set(year, month, dayOfMonth);
        showDay(selectDate.getTimeInMillis());
    }

    /**
     * Pages are whole weeks counted from the Sunday on or before the earliest opening date; for
     * example, earliest opening on a Wednesday gives diff 4 - 1 = 3, stepping back to Sunday, and
     * a day 10 days after that Sunday lands on page 10 / 7 = 1.
     */
    private void showDay(long dayTimeInMillis) {
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(dayTimeInMillis);
        Calendar earliestCalendar = Calendar.getInstance();
        earliestCalendar.setTime(facility.getEarliestOpeningDate());
        int diff = earliestCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        earliestCalendar.add(Calendar.DAY_OF_WEEK, -diff);
        DateUtils.truncateToDay(targetCalendar);
        DateUtils.truncateToDay(earliestCalendar);

        // Uses the untruncated dayTimeInMillis and an absolute difference, so days before that
        // Sunday also map to a non-negative page; the long quotient is converted to int through
        // its string form.
        int weekDifAbs = Integer.parseInt(String.valueOf((Math.abs(earliestCalendar.getTimeInMillis() - dayTimeInMillis) / (1000 * 60 * 60 * 24)) / 7));
        datePickerViewPager.setCurrentItem(weekDifAbs);
        datePagerAdapter.selectCalendarDate(targetCalendar);
    }

    private void setupConfirmButton() {
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Opens a spinner dialog on the shown day, bounded below by the earliest opening date at
     * midnight and above by the latest opening date as given; the calendar object is reused for
     * the maximum.
     */
    private void showDatePickerDialog() {
        // 點擊選擇日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(topRowDayMillis);
        DateUtils.truncateToDay(calendar);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerActivity.this::onDatePicked, year, month, day);

        Calendar earliestCalendar = Calendar.getInstance();
        earliestCalendar.setTime(facility.getEarliestOpeningDate());
        DateUtils.truncateToDay(earliestCalendar);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().setMinDate(earliestCalendar.getTimeInMillis());

        earliestCalendar.setTime(facility.getLatestOpeningDate());
        datePickerDialog.getDatePicker().setMaxDate(earliestCalendar.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Builds the slot list for one day: each opening-time byte is a 30-minute step from midnight,
     * an open byte (1) adds its start time and the quota at the same index, and each run of open
     * slots is padded so the next run starts on a new grid row.
     */
    private void loadTimeSections(long daySelected) {
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(daySelected);

        getToolBarHelper().setTitle(String.format(getString(R.string.reservation_date_title), DateUtils.monthDayFormat.format(selectedCalendar.getTime())));

        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTimeInMillis(daySelected);
        DateUtils.truncateToDay(dateCalendar);
        Logger.log("DateTime", dateCalendar.getTime().toString());

        // Opening times depend on the weekday, so the same byte layout repeats for every matching
        // day.
        int weekDay = selectedCalendar.get(Calendar.DAY_OF_WEEK);
        Byte[] timeOfDays = facility.getOpeningTimeOfDay(weekDay);

        ArrayList<Long> timeStartList = new ArrayList<>();
        ArrayList<Integer> quotaList = new ArrayList<>();

        Integer[] quotas = remainingQuotaMap.get(topRowDayMillis);

        // A day missing from the quota map, as when loading failed, leaves the container empty.
        if (quotas == null)
            return;

        boolean isPartLastTimeSection = false;

        // each entry covers half an hour of the day
        for (int t = 0; t < timeOfDays.length; t++) {
            if (timeOfDays[t] == 1) {
                // it is not zero!
                timeStartList.add(dateCalendar.getTimeInMillis());
                quotaList.add(quotas[t]);

                isPartLastTimeSection = true;
            } else {
                // Because every run is padded to an even length, the list size gives the parity of
                // the current run; a 3-slot run gets a -1 filler to finish its row (size 4) and
                // then two -2 entries as a blank row (size 6).
                if (isPartLastTimeSection && timeStartList.size() % 2 == 1) {
                    timeStartList.add(-1L);
                    quotaList.add(0);
                    timeStartList.add(-2L);
                    timeStartList.add(-2L);
                    quotaList.add(0);
                    quotaList.add(0);
                    isPartLastTimeSection = false;
                }

                // Skipped after the branch above since it resets the flag; a 4-slot run only gets
                // the two -2 blank-row entries.
                if (isPartLastTimeSection && timeStartList.size() % 2 == 0) {
                    timeStartList.add(-2L);
                    timeStartList.add(-2L);

                    quotaList.add(0);
                    quotaList.add(0);
                    isPartLastTimeSection = false;
                }
            }

            dateCalendar.add(Calendar.MINUTE, 30);
        }

        // A run still open at the end of the day gets no trailing padding.
        if (timeStartList.size() > 0) {
            addTimeSectionRows(timeStartList, quotaList);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_datepicker;
    }

    protected void initViews() {
        datePickerViewPager = findViewById(R.id.datePickerViewPager);
        timeSectionContainer = findViewById(R.id.timeSectionContainer);
        timeSectionScroller = findViewById(R.id.timeSectionScroller);
        confirmButton = findViewById(R.id.confirmButton);
        timeSessionTextView = findViewById(R.id.timeSessionTextView);
    }

    protected void setupToolbar31() {
        getToolBarHelper().getToolBar().setNavigationIcon(R.drawable.btn_nav_back);
        // back and exit action
        getToolBarHelper().getToolBar().setNavigationOnClickListener(this::onCancelClicked);
        getToolBarHelper().getToolBar().setBackgroundColor(getResources().getColor(R.color.white_color));
        // set default title
        getToolBarHelper().setTitle(String.format(getString(R.string.reservation_date_title), ""));
        // set custom bar text color
        getToolBarHelper().getToolbarTitleTextView().setTextColor(getResources().getColor(R.color.black_text_color));
    }

    /**
     * The facility extra is required, since its earliest opening date is read as the default day;
     * "Date" seeds both topRowDayMillis and lastSelectedTime, and userCount defaults to 1.
     */
    protected void readIntentExtras() {
        Intent intent = getIntent();
        facility = (Facility) intent.getSerializableExtra("facility");
        selectedTimeSection = (ArrayList<List<Long>>) intent.getSerializableExtra("TimeSectionList");
        boolean isShowDatePicker = intent.getBooleanExtra("isShowDatePicker", false);

        if (isShowDatePicker)
            showDatePickerDialog();

        userCount = intent.getIntExtra("userCount", 1);
        topRowDayMillis = intent.getLongExtra("Date", facility.getEarliestOpeningDate().getTime());
        lastSelectedTime = intent.getLongExtra("Date", facility.getEarliestOpeningDate().getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras come first because setupContent needs the facility, and initViews must run before
        // setupContent and the toolbar and button setup use the views.
        readIntentExtras();
        initViews();
        setupContent();
        setupToolbar31();
        setupConfirmButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_date_picker, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The calendar menu action opens the same date dialog that isShowDatePicker can open at
        // launch.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_show_calendar) {
            showDatePickerDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the quota request with a progress dialog, which onFacilityStatusLoaded hides, then
     * attaches the date adapter over the valid opening range; confirm starts enabled when the
     * caller passed a non-empty selection.
     */
    protected void setupContent() {
        showProgressDialog(false);
        FacilityService.getFacilityStatus(facility.getObjectId(), facility.getBookableDays(), this::onFacilityStatusLoaded);
        timeSessionTextView.setText(getString(R.string.time_pick_session, String.valueOf(facility.getSessionPeriodHour())));
        datePagerAdapter = new DatePickerAdapter(this, facility.getValidOpeningRange());
        datePagerAdapter.setOnDateSelectedListener(this::onDaySelected);
        datePickerViewPager.setAdapter(datePagerAdapter);

        if (!selectedTimeSection.isEmpty()) {
            confirmButton.setEnabled(true);
        }
    }
}
