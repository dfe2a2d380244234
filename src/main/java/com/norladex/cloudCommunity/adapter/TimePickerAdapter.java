/*
 * Lists bookable time slots for a reservation, while the shared TimeSlotSelection helper holds
 * every selection rule and all the state. The helper supplies the row count, the divider
 * positions, the labels and the selected and enabled states; the adapter only draws them and
 * handles taps. A tap on a selected slot removes its group. Otherwise the slot must pass the past,
 * quota, overlap and availability checks. The first selection waits for the
 * ReservationBookingCallback to confirm it through onBookingSelected, while later selections apply
 * at once. After each change the affected rows are redrawn, and the callback receives the selected
 * groups and the minimum quota.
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
import com.norladex.cloudCommunity.mvpPresenter.TimeSlotSelection;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Unit;

public class TimePickerAdapter extends RecyclerView.Adapter {
    /**
     * These view-type values must match what the helper's getItemViewType returns for slot and
     * divider positions.
     */
    public static int divider_item = 1;
    public static int normal_item  = 0;

    private ReservationBookingCallback recyclerViewAdapterListener;

    private final TimeSlotSelection datePickHelper;

    public TimePickerAdapter(TimeSlotSelection datePickHelper, ReservationBookingCallback listener) {
        this.datePickHelper = datePickHelper;
        this.recyclerViewAdapterListener = listener;
    }

    /**
     * Order matters: the helper records the session first, so the redraw and the groups and quota
     * reported afterwards reflect the new selection.
     */
    private void applySelection(int startSlot) {
        datePickHelper.selectSessionFrom(startSlot);
        notifyRangeChanged(startSlot);
        int minQuota = datePickHelper.getMinQuota(startSlot);
        recyclerViewAdapterListener.onItemsLoaded(loadSelectedItems(), minQuota);
    }

    /**
     * Redraws rows from the helper's previous start index, covering three times the session period
     * in rows; with a period of 2 that is 6 rows.
     */
    private void notifyRangeChanged(int startSlot) {
        notifyItemRangeChanged(datePickHelper.getPreviousStartIndex(startSlot),
                datePickHelper.getSessionPeriodHour() * 3);
    }

    private ArrayList loadSelectedItems() {
        return datePickHelper.getSelectedTimeGroups();
    }


    public class TimePickerViewHolder extends RecyclerView.ViewHolder{
        LinearLayout timeContainer;
        TextView timeSlotTextView;
        TextView userCountTextView;
        public TimePickerViewHolder(View itemView) {
            super(itemView);
            timeContainer = itemView.findViewById(R.id.timeContainer);
            timeSlotTextView = itemView.findViewById(R.id.timeSlotTextview);
            userCountTextView = itemView.findViewById(R.id.userCountTextView);
        }

        /**
         * Returns Unit.INSTANCE only so it fits the callback's return type. The actual work
         * is applySelection.
         */
        private Unit selectAfterConfirm(int startSlot) {
            applySelection(startSlot);
            return Unit.INSTANCE;
        }

        private void onTimeSlotClick(int startSlot, Context context, View view) {
            // Deselection is checked first, so a selected slot can still be removed even if it is
            // now in the past or over quota.
            if (datePickHelper.isSelected(startSlot)) {
                datePickHelper.removeSelectionGroup(startSlot);
                notifyRangeChanged(startSlot);
                int minCount = datePickHelper.getMinQuota(startSlot);
                recyclerViewAdapterListener.onItemsLoaded(loadSelectedItems(), minCount);
                return;
            }
            // A past slot is ignored without any message.
            if (datePickHelper.isPastSlot(Calendar.getInstance().getTimeInMillis(), startSlot)) {
                return;
            }
            if (datePickHelper.isUserCountOverQuota(startSlot)) {
                Toast.makeText(context, context.getString(R.string.quota_not_enough), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // The overlap and unavailable cases share one message, filled with half the session
            // period as a decimal: a period of 3 shows 1.5.
            if (datePickHelper.overlapsSelection(startSlot)) {
                Toast.makeText(context,
                        String.format(context.getString(R.string.time_section_not_enough),
                                "" + (datePickHelper.getSessionPeriodHour() / 2d)),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (datePickHelper.hasUnavailableSlot(startSlot)) {
                Toast.makeText(context,
                        String.format(context.getString(R.string.time_section_not_enough),
                                "" + (datePickHelper.getSessionPeriodHour() / 2d)),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // With nothing selected yet, the selection is deferred. The callback receives a
            // confirm action, and applySelection runs only if and when the callback invokes it.
            if (datePickHelper.isSelectionEmpty()) {
                recyclerViewAdapterListener
                        .onBookingSelected(() -> selectAfterConfirm(startSlot));
                return;
            }
            applySelection(startSlot);
        }

        public void bind(int position) {
            Context context = itemView.getContext();
            // A divider position is hidden and gets no labels and no click listener.
            if (datePickHelper.isDivider(position)) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            String indexTime = datePickHelper.formatSlotStartTime(position);
            String endTime = datePickHelper.formatSlotEndTime(position);

            timeSlotTextView.setText(indexTime + "~" + endTime);
            userCountTextView.setText(datePickHelper.getQuotaLabel(context, position));
            // The selected and enabled states are set on every bind, because holders are recycled
            // and would otherwise keep another slot's look.
            timeContainer.setSelected(datePickHelper.isSelected(position));
            timeSlotTextView.setSelected(datePickHelper.isSelected(position));
            userCountTextView.setSelected(datePickHelper.isSelected(position));
            timeSlotTextView.setEnabled(datePickHelper.isSlotEnabled(position));
            userCountTextView.setEnabled(datePickHelper.isSlotEnabled(position));

            // The helper decides whether the quota text is shown at all.
            userCountTextView
                    .setVisibility(datePickHelper.getUnlimitedQuotaVisibility(position));

            // The listener captures this bind's position, and the next bind replaces it.
            timeContainer.setOnClickListener(view -> onTimeSlotClick(position, context, view));
        }
    }

    private class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public int getItemCount() {
        return datePickHelper.getTimeSlotCount();
    }

    @Override
    public int getItemViewType(int position) {
        return datePickHelper.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider rows need no binding; the cast holds because normal_item always yields a
        // TimePickerViewHolder.
        if (getItemViewType(position) == normal_item) {
            ((TimePickerViewHolder)holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == normal_item) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_timepicker, parent, false);
            return new TimePickerViewHolder(view);
        }
        // Any view type other than normal_item gets the divider layout.
        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_divider_20dp, parent, false);
        return new DividerViewHolder(view);
    }
}
