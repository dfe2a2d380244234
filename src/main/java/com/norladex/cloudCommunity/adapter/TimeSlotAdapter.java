/*
 * Lists time sections for a reservation from a TimeSlotSelector helper, which holds the slots, the
 * quotas and the single current selection. A tap on a section checks, in order, that it is not
 * past, not full, fits in range and has no unavailable slot. The first check that fails stops the
 * tap, with a toast for every case except the past one. A tap that passes calls onEmpty on the
 * ReservationBookingCallback, selects the range starting at that section, redraws it, and reports
 * the selected times with the range's minimum quota. clearSelection drops the last selection and
 * redraws every row.
 */
package com.norladex.cloudCommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.activities.facilityReservation.ReservationBookingCallback;
import com.norladex.cloudCommunity.mvpPresenter.TimeSlotSelector;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeSlotAdapter extends RecyclerView.Adapter {
    /**
     * View-type values matched against the helper's getItemViewType.
     */
    public static int divider_item = 1;
    public static int normal_item  = 0;

    private ReservationBookingCallback recyclerViewAdapterListener;

    private final TimeSlotSelector datePickHelper;

    public TimeSlotAdapter(TimeSlotSelector datePickHelper, ReservationBookingCallback listener) {
        this.recyclerViewAdapterListener = listener;
        this.datePickHelper = datePickHelper;
    }

    private ArrayList loadSelectedItems(){
        return datePickHelper.getSelectedTimes();
    }

    /**
     * Every row is redrawn because the adapter does not know which rows the cleared range covered.
     */
    public void clearSelection(){
        datePickHelper.clearLastSelected();
        notifyDataSetChanged();
    }



    private class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        LinearLayout timeContainer;
        TextView timeSlotTextView;
        TextView userCountTextView;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            timeContainer = itemView.findViewById(R.id.timeContainer);
            timeSlotTextView = itemView.findViewById(R.id.timeSlotTextview);
            userCountTextView = itemView.findViewById(R.id.userCountTextView);
        }

        private void onTimeSlotClick(int startIndex, Context context, View view) {
            if (datePickHelper.isPastSection(Calendar.getInstance()
                    .getTimeInMillis(), startIndex))
                return;
            if (datePickHelper.isFullAt(startIndex)) {
                Toast.makeText(context, context.getString(R.string.quota_not_enough), Toast.LENGTH_SHORT).
                        show();
                return;
            }
            if (datePickHelper.isOutOfRange(startIndex)) {
                Toast.makeText(context,
                        String.format(context.getString(R.string.time_section_not_enough),
                                "" + (datePickHelper.getSessionPeriodHour() / 2d)),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (datePickHelper.hasUnavailableInRange(startIndex)) {
                Toast.makeText(context,
                        String.format(context.getString(R.string.time_section_not_enough),
                                "" + (datePickHelper.getSessionPeriodHour() / 2d)),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // onEmpty is sent before the selection changes and onItemsLoaded after it, so the
            // callback receives these two calls in that order for every accepted tap.
            recyclerViewAdapterListener.onEmpty();

            datePickHelper.selectRange(startIndex);
            // Only the new range is redrawn, starting at the tapped index, one row per
            // session-period hour: a period of 4 from index 10 redraws rows 10 to 13.
            notifyItemRangeChanged(startIndex, datePickHelper.getSessionPeriodHour());
            int minCount = datePickHelper.minQuotaInRange(startIndex);
            recyclerViewAdapterListener.onItemsLoaded(loadSelectedItems(), minCount);
        }

        public void bind(int startIndex) {
            Context context = itemView.getContext();
            // An empty slot is hidden and gets no labels and no listener.
            if (datePickHelper.isEmptySlot(startIndex)) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            String startTime = datePickHelper.formatStartTime(startIndex);
            String endTime = datePickHelper.formatEndTime(startIndex);

            timeSlotTextView.setText(startTime + "~" + endTime);
            // The quota list is read by adapter position, so it needs an entry for each bound row.
            userCountTextView.setText(String.format(context.getString(R.string.quota_left),
                    "" + datePickHelper.getQuotaLeft().get(startIndex)));
            timeContainer.setSelected(datePickHelper.isSelected(startIndex));
            timeSlotTextView.setSelected(datePickHelper.isSelected(startIndex));
            userCountTextView.setSelected(datePickHelper.isSelected(startIndex));
            // Both texts are re-enabled first because holders are recycled; the full and past
            // checks below then disable them as needed.
            timeSlotTextView.setEnabled(true);
            userCountTextView.setEnabled(true);

            if (datePickHelper.isSlotFull(startIndex)) {
                timeSlotTextView.setEnabled(false);
                userCountTextView.setEnabled(false);
                // A full slot with zero left shows the no-quota text in place of the count. A full
                // slot with quota still left keeps its count, only disabled.
                if (datePickHelper.getQuotaLeft().get(startIndex) == 0) {
                    userCountTextView.setText(context.getString(R.string.no_quota));
                }
            }
            // A past section is disabled even when it is not full, judged by the current time at
            // bind.
            if (datePickHelper.isPastSection(Calendar.getInstance()
                    .getTimeInMillis(), startIndex)) {
                timeSlotTextView.setEnabled(false);
                userCountTextView.setEnabled(false);
            }
            userCountTextView.setVisibility(datePickHelper.getVisibility(startIndex));
            // The disabled look does not block taps; onTimeSlotClick makes its own past and quota
            // checks.
            timeContainer.setOnClickListener(view -> onTimeSlotClick(startIndex, context, view));
        }
    }

    private class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return datePickHelper.getSectionCount();
    }

    @Override
    public int getItemViewType(int position) {
        return datePickHelper.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider rows are left unbound; the cast holds because normal_item always creates a
        // TimeSlotViewHolder.
        if (getItemViewType(position) == normal_item) {
            ((TimeSlotViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == normal_item) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_timepicker, parent, false);
            return new TimeSlotViewHolder(view);
        }
        // Any other view type gets the divider layout.
        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_divider_20dp, parent, false);
        return new DividerViewHolder(view);
    }
}
