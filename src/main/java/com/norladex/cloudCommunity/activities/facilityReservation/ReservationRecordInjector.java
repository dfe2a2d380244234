/*
 * Component contract that InjectableReservationActivity casts to when it injects
 * ReservationRecordActivity.
 */
package com.norladex.cloudCommunity.activities.facilityReservation;

public interface ReservationRecordInjector {
  void inject(ReservationRecordActivity activity);
}
