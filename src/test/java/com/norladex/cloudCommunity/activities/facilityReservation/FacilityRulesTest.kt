/*
 * Tests two rules without any screen. TimeSlotSelector decides which back-to-back half hours a
 * party can book, and FacilityListMapper turns a facility record into a list item with a booking
 * status. slots builds a selector with one quota per half hour, for a party of two, with
 * sessionPeriodHour = 2; as selectRange(2) shows, a selection from index i then spans i and i+1.
 * The list test varies only the bookable flag, the app source and the opening dates.
 */
package com.norladex.cloudCommunity.activities.facilityReservation

import com.norladex.cloudCommunity.activities.facilityReservation.domain.FacilityListData
import com.norladex.cloudCommunity.activities.facilityReservation.domain.OpenDatesSource
import com.norladex.cloudCommunity.activities.facilityReservation.domain.ValidBookingSource
import com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityBookingStatus
import com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListMapper
import com.norladex.cloudCommunity.mvpPresenter.TimeSlotSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** The rules facility booking rests on: which facilities can be booked, and which half hours a party fits. */
class FacilityRulesTest {

    /**
     * A fixed epoch-millisecond start keeps slot times the same on every run.
     */
    private val start = 1_800_000_000_000L
    /**
     * Slot i starts at start + i × 1,800,000 ms, so five quotas give five half-hour times.
     */
    private fun slots(vararg quota: Int) = TimeSlotSelector(
        ArrayList(quota.indices.map { start + it * 1_800_000L }), arrayListOf(), ArrayList(quota.toList()),
        userCount = 2, sessionPeriodHour = 2
    )

    @Test
    fun aSessionNeedsRoomForThePartyInEveryHalfHour() {
        // With quotas 3, 1, 2, 2, 0, a session from 0 covers quotas 3 and 1, and 1 is less than
        // the party of 2.
        val selector = slots(3, 1, 2, 2, 0)
        // A party of two does not fit the second half hour, so the session from 0 is taken.
        assertTrue(selector.hasUnavailableInRange(0))
        assertTrue(selector.isFullAt(1))
        // The smallest quota over slots 0 and 1 is min(3, 1) = 1.
        assertEquals(1, selector.minQuotaInRange(0))
        // Slots 2 and 3 each hold exactly 2, the party size, so a quota equal to the party fits.
        assertFalse(selector.hasUnavailableInRange(2))
        // A closed half hour (no places) is never bookable, and a session may not run past the day.
        assertTrue(selector.hasUnavailableInRange(3))
        // From 4 a session would need a sixth slot that doesn't exist, while from 3 it ends on the
        // last slot, 4.
        assertTrue(selector.isOutOfRange(4))
        assertFalse(selector.isOutOfRange(3))
        selector.selectRange(2)
        // The result is a list of ranges, each holding the start times of its half hours.
        assertEquals(listOf(listOf(start + 2 * 1_800_000L, start + 3 * 1_800_000L)), selector.getSelectedTimes())
    }

    @Test
    fun listStatusFollowsBookableFlagAppSourceAndOpeningDates() {
        // Dates are relative to today so the windows hold whatever day the test runs.
        val today = LocalDate.now()
        val open = listOf(OpenDatesSource(start = today.minusDays(1).toString(), end = today.plusDays(30).toString()))
        // bookableDays = 7 sets how far ahead bookings may reach, which the "later" case below
        // relies on.
        fun item(bookable: Boolean, app: Boolean, dates: List<OpenDatesSource> = open) = FacilityListMapper.toListItem(
            FacilityListData(objectId = "f1", name = "Gym", description = "Open daily", nonBookableMessage = "Closed for repairs",
                isBookable = bookable, validBookingSource = ValidBookingSource(app = app), bookableDays = 7, openingDates = dates)
        )
        assertEquals(FacilityBookingStatus.RESERVABLE_NOW, item(bookable = true, app = true).bookingStatus)
        assertEquals(FacilityBookingStatus.REGISTRATION_ONLY, item(bookable = true, app = false).bookingStatus)
        val closed = item(bookable = false, app = true)
        // A facility that isn't bookable shows its nonBookableMessage in place of its description.
        assertEquals(FacilityBookingStatus.UNAVAILABLE, closed.bookingStatus)
        assertEquals("Closed for repairs", closed.description)
        // Opening dates that ended, or that start after the booking window, leave nothing to book.
        val past = listOf(OpenDatesSource(start = today.minusDays(20).toString(), end = today.minusDays(1).toString()))
        assertEquals(FacilityBookingStatus.UNAVAILABLE, item(bookable = true, app = true, dates = past).bookingStatus)
        val later = listOf(OpenDatesSource(start = today.plusDays(10).toString(), end = today.plusDays(20).toString()))
        // This window starts 10 days out, past the 7 bookable days.
        assertEquals(FacilityBookingStatus.UNAVAILABLE, item(bookable = true, app = true, dates = later).bookingStatus)
    }
}
