/*
 * Pages through the valid opening range one week at a time, each page a row of seven day views.
 * Day views that fall inside validOpeningDate[0] to validOpeningDate[1] become clickable and are
 * stored in a map keyed by day of month; days outside the range are greyed out and left inert. A
 * click marks that day selected within its week and reports its day-truncated timestamp to the
 * listener. selectCalendarDate clicks a stored view by day of month, so it only reaches weeks
 * whose pages have already been built.
 */
package com.norladex.cloudCommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.util.DateUtils;
import androidx.core.content.ContextCompat;

public class DatePickerAdapter extends PagerAdapter {

    private Context           context;
    private Date[]            validOpeningDate;
    private OnDateSelectedListener listViewAdapterListener;
    /**
     * Keyed only by day of month, so when a later-built day has the same number as an earlier one,
     * its view replaces the earlier entry.
     */
    private HashMap<Integer, View>             map = new HashMap<>();

    public DatePickerAdapter(Context context, Date[] validOpeningDate) {
        this.context          = context;
        this.validOpeningDate = validOpeningDate;
    }

    /**
     * Walks seven consecutive days from the given start; the date views are gathered per week so a
     * click can clear the selection only within this row.
     */
    private void populateWeek(ViewGroup container, long timestamp, LinearLayout week) {
        ArrayList<TextView> dateViewList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        for (int i = 0; i < 7; i++) {
            View        dayView    = LayoutInflater.from(context).inflate(R.layout.item_datepicker, container, false);
            TextView    titleTextView = (TextView) dayView.findViewById(R.id.dayOfWeekTextView);
            TextView dateView = (TextView) dayView.findViewById(R.id.dateTextView);
            titleTextView.setText(DateUtils.getWeekdayChar(calendar.getTime()));
            dateView.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
            dayView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            dateViewList.add(dateView);

            if (isValidDate(calendar.getTimeInMillis())) {
                // The listener receives the day after DateUtils.truncateToDay rather than the raw
                // time, which carries the start date's time of day.
                final long freshCalendarTimestamp = DateUtils.truncateToDay(calendar).getTimeInMillis();
                dayView.setOnClickListener(view -> onDateClicked(dateViewList, dateView, freshCalendarTimestamp, view));
                map.put(calendar.get(Calendar.DAY_OF_MONTH), dayView);
            } else {
                dateView.setTextColor(ContextCompat.getColor(context, R.color.edit_gray_hint_color));
            }

            week.addView(dayView);
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }
    }

    /**
     * The start is moved back one hour because the week's day times share the start date's time of
     * day; a day at exactly the start instant would fail the strict after test, so without the
     * shift the first valid day would be greyed out. The end stays exclusive.
     */
    private boolean isValidDate(long timestamp) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(validOpeningDate[0]);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(validOpeningDate[1]);
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTimeInMillis(timestamp);
        calendarStart.add(Calendar.HOUR, -1);
        return calendarDate.after(calendarStart) && calendarDate.before(calendarEnd);
    }

    private Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(validOpeningDate[0]);
        return calendar;
    }

    private void onDateClicked(ArrayList<TextView> dateViewList, TextView dateView, long timestamp, View view) {
        for (TextView dateTextView : dateViewList) {
            dateTextView.setSelected(false);
        }
        dateView.setSelected(true);
        // The listener must be set before any valid day can be clicked, since it is called without
        // a null check.
        listViewAdapterListener.onDateSelected(timestamp);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        // Counts whole days by integer division, so a partial day at the end is dropped.
        int dayDiff = (int) ((validOpeningDate[1].getTime() - validOpeningDate[0].getTime()) / (24 * 60 * 60 * 1000));
        // A 10-day range gives ceil(10 / 7) = 2, plus 1, so 3 pages; the extra page covers a range
        // that starts mid-week and spills into one more week.
        return (int) Math.ceil(dayDiff * 1.0 / 7) + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout calendarView = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        calendarView.setWeightSum(7);
        calendarView.setLayoutParams(params);

        Calendar calendar = getStartCalendar();
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1, so subtracting weekday - 1 moves back to the Sunday of the
        // start's week, and each page begins on a Sunday.
        calendar.add(Calendar.DAY_OF_WEEK, -(weekday - 1));  //reset
        // Page n begins n weeks after that first Sunday.
        calendar.add(Calendar.WEEK_OF_MONTH, position); // compensate the week

        populateWeek(container, calendar.getTimeInMillis(), calendarView);
        container.addView(calendarView);

        return calendarView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Before any page exists the map is empty and nothing is selected.
     */
    public void selectCalendarDate(Calendar calendar) {

        if (map.isEmpty()) return;

        try {
            // A day with no stored view makes get return null and throw, which sends control to
            // the fallback below.
            map.get(calendar.get(Calendar.DAY_OF_MONTH)).performClick();
        } catch (NullPointerException e) {
            // Falls back to today's day of month; if that is not a stored valid day either,
            // nothing is clicked.
            Calendar currentCalendar = Calendar.getInstance();
            View currentDayView = map.get(currentCalendar.get(Calendar.DAY_OF_MONTH));
            if (currentDayView != null) currentDayView.performClick();
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listViewAdapterListener) {
        this.listViewAdapterListener = listViewAdapterListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(long timestamp);
    }
}
