/*
 * Callback for booking lists: it delivers loaded items with their count, reports an empty result,
 * or passes on a selected booking's click action.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

import java.util.ArrayList;
import java.util.List;

import callback.ClickAction;

public interface ReservationBookingCallback {
    void onItemsLoaded(ArrayList<List<Long>> items, int itemCount);
    void onEmpty();
    void onBookingSelected(ClickAction action);
}
