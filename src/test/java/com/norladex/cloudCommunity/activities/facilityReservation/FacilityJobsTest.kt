/*
 * Walks a resident through facility booking with Robolectric and Compose. The portal item opens
 * the Compose facility list, and its reserve button opens the booking screen. That screen's date
 * picker returns a chosen half hour, and confirming opens the reservation records. Activity
 * screens are built by hand from each started intent, while Compose nodes are queried through an
 * empty compose rule. The harness is created inside each test so one test can seed its backend
 * with edited JSON. Two tests skip the screens and drive the date adapter and the list view model
 * directly.
 */
package com.norladex.cloudCommunity.activities.facilityReservation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.facilityReservation.domain.FacilityListData
import com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListViewModel
import com.norladex.cloudCommunity.adapter.DatePickerAdapter
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import wb.FacilityRepository2
import wb.WbService

/** Facility booking as a resident does it, from the portal's item to the records, the points and a refusal. */
@RunWith(RobolectricTestRunner::class)
class FacilityJobsTest {
    /**
     * The empty rule starts no activity of its own. It lets the tests query the Compose content of
     * the activities Robolectric builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set inside each test rather than here, because one test needs a harness seeded with edited
     * JSON.
     */
    private lateinit var run: AppHarness

    @After
    fun stop() = run.stop()

    /**
     * Checks that the intent targets T before building, so a wrong screen fails on the class name.
     * Being reified keeps T's class available at run time.
     */
    private inline fun <reified T : Activity> start(intent: android.content.Intent): T {
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Returns only the rows the RecyclerView has laid out as children, not every item of its
     * adapter.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The facility list from the portal, then the booking step its reserve button opens. */
    private fun openBooking(): FacilityBookingDetailActivity {
        start<MainComposeActivity>(run.openPortalItem("Facility booking"))
        run.await("the facility list") { compose.onAllNodesWithText("Meeting room").fetchSemanticsNodes().firstOrNull() }
        // Earlier started activities are dropped so that run.nextStarted() returns the booking
        // screen the reserve button starts.
        shadowOf(run.app).clearNextStartedActivities()
        compose.onNodeWithText(run.app.getString(R.string.registration_reservation)).performClick()
        return start(run.nextStarted())
    }

    /** Picks the first free half hour of tomorrow in the date picker the booking step opens, and hands it back. */
    private fun pickTomorrow(detail: FacilityBookingDetailActivity, slotIndex: Int = 0) {
        detail.findViewById<View>(R.id.pickTimeButton).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult
        val picker = start<DatePickerActivity>(pick.intent)
        // Tomorrow's day of the month as a calendar cell shows it. On the 31st of January this is
        // "1".
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_MONTH).toString()
        val pager = picker.findViewById<ViewPager>(R.id.datePickerViewPager)
        // Searches the cells of every page the pager holds. Only cells with a click listener
        // count, so a same-numbered cell without one is passed over.
        run.await("tomorrow in the calendar") {
            (0 until pager.childCount).flatMap { p -> (pager.getChildAt(p) as ViewGroup).let { w -> (0 until w.childCount).map { w.getChildAt(it) } } }
                .firstOrNull { it.hasOnClickListeners() && text(it, R.id.dateTextView) == tomorrow }
        }.performClick()
        // Tomorrow's half hours appear as a RecyclerView in the time section once the day is
        // chosen, so the test waits until one has rows.
        val grid = run.await("tomorrow's half hours") {
            picker.findViewById<ViewGroup>(R.id.timeSectionContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
                .filterIsInstance<RecyclerView>().firstOrNull()?.takeIf { it.childCount > 0 }
        }
        // slotIndex counts only visible rows, so hidden ones are skipped. Index 0 is the first
        // visible half hour.
        rows(grid).filter { it.visibility == View.VISIBLE }[slotIndex].findViewById<View>(R.id.timeContainer).performClick()
        picker.findViewById<View>(R.id.confirmButton).performClick()
        // The picker's result is delivered to the booking screen by hand, as the two were built
        // separately.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun bookASlotSeeItInTheRecordsCancelItAndSeeThePoints() {
        run = AppHarness()
        val detail = openBooking()
        pickTomorrow(detail)
        // The picked half hour costs 2 points.
        assertEquals(run.app.getString(R.string.facility_use_cost_point, "2"), text(detail.window.decorView, R.id.costTextView))
        // Cleared so that the next started intent is the records screen that confirming opens.
        shadowOf(run.app).clearNextStartedActivities()
        detail.findViewById<View>(R.id.confirmButton).performClick()

        val records = start<ReservationRecordActivity>(run.nextStarted())
        val row = run.await("the booking in the records") { rows(records.findViewById(R.id.recyclerView)).firstOrNull() }
        assertEquals("Meeting room", text(row, R.id.facilityTitleTextView))
        assertEquals(run.app.getString(R.string.reservation_status_booked), text(row, R.id.reservationStatusTextView))
        // The trailing space after the path limits the match to that exact path, not to longer
        // paths beneath it.
        assertTrue(run.backend.requests().any { it.startsWith("POST /api/v2/facilityReservations ") })

        // Cancelling asks for confirmation, and the row then shows the cancelled status.
        row.findViewById<View>(R.id.cancelButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        run.await("the booking cancelled") {
            rows(records.findViewById(R.id.recyclerView)).firstOrNull()
                ?.takeIf { text(it, R.id.reservationStatusTextView) == run.app.getString(R.string.reservation_status_cancelled) }
        }

        // The points record: 2 points returned on cancelling (newest first), 2 used for the booking.
        compose.onNodeWithText(run.app.getString(R.string.point_record)).performClick()
        val points = start<PointRecordActivity>(run.nextStarted())
        // The balance reads 20 again: 20 − 2 + 2 = 20. The log holds exactly those two entries.
        run.await("the points") { points.findViewById<TextView>(R.id.pointCountTextView).text.takeIf { it == "20" } }
        val logs = run.await("the points log") { rows(points.findViewById(R.id.recyclerView)).takeIf { it.size == 2 } }
        assertEquals(listOf("+2", "-2"), logs.map { text(it, R.id.pointTextView) })
    }

    @Test
    fun aDayOutsideTheWeeksOfAFacilityOpeningLaterSelectsNothing() {
        run = AppHarness()
        // Opening from the day after tomorrow for three days: today is not among the days shown.
        val now = System.currentTimeMillis()
        // One day in milliseconds: 24 × 3,600,000 = 86,400,000.
        val day = 24 * 3_600_000L
        // The adapter covers 2 to 5 days from now. Every page is instantiated into a throwaway
        // FrameLayout so its day views exist before a date is selected.
        val days = DatePickerAdapter(run.app, arrayOf(Date(now + 2 * day), Date(now + 5 * day)))
        var picked = 0L
        days.setOnDateSelectedListener { picked = it }
        (0 until days.count).forEach { days.instantiateItem(FrameLayout(run.app), it) }
        // Ten days ahead lies past the last covered day, so the listener is not called and picked
        // keeps its 0.
        days.selectCalendarDate(Calendar.getInstance().apply { timeInMillis = now + 10 * day })
        assertEquals(0L, picked)
    }

    @Test
    fun aFullSlotCannotBePickedAndTooFewPointsAreRefused() {
        // One point left, and tomorrow's first half hour already taken by another family.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // The same moment as an ISO-8601 UTC instant, the form written into the seeded booking.
        val taken = java.time.Instant.ofEpochMilli(day.timeInMillis).toString()
        // Makes two text replacements on the seed file. The credit drops from 20 to 1, and a
        // booked reservation by another user for that session is inserted before the facilities
        // array. If either search text is absent, that replacement changes nothing.
        run = AppHarness(File("stubs/backend/seed.json").readText().replace("\"credit\": 20", "\"credit\": 1")
            .replace("\"facilities\": [", """"facilityReservations": [{"facility": {"_id": "fa00000000000000000f0001"}, "status": "booked",
                "userCount": 8, "bookingSessions": ["$taken"], "creator": {"_id": "u2"}}],
              "facilities": ["""))
        val detail = openBooking()
        pickTomorrow(detail, slotIndex = 0)
        // Choosing the taken half hour shows the quota_not_enough toast.
        assertEquals(run.app.getString(R.string.quota_not_enough), ShadowToast.getTextOfLatestToast())
        // The next half hour is picked and confirmed. The server refuses it for lack of points,
        // and the booking screen stays open.
        pickTomorrow(detail, slotIndex = 1)
        detail.findViewById<View>(R.id.confirmButton).performClick()
        run.await("the refusal") { ShadowToast.getTextOfLatestToast().takeIf { it == "Not enough points" } }
        assertTrue(!detail.isFinishing)
    }

    @Test
    fun aServerErrorOnTheListIsReportedAndTheShownFacilitiesStay() {
        run = AppHarness()
        // The service reads this on every call, so changing it makes the next fetch fail.
        var status = 200
        // An anonymous WbService whose list answer depends on status: one facility on 200, an
        // error body otherwise.
        val service = object : WbService {
            override suspend fun getFacilityList(): Response<List<FacilityListData>> =
                if (status == 200) Response.success(listOf(FacilityListData(objectId = "f1", name = "Gym")))
                else Response.error(status, "Bad gateway".toResponseBody())
        }
        val model = FacilityListViewModel(FacilityRepository2(service), LoginUser.getInstance(), FirebaseAnalytics.getInstance(run.app))
        // first() reads one value from the view-state flow. The lambda yields it only once the
        // single facility is listed.
        run.await("the list") { runBlocking { model.viewStateFlow.first() }.takeIf { it.facilities.size == 1 } }
        status = 502
        // The refetch gets a 502. Once refreshing has stopped, the state keeps the earlier list
        // and carries an error.
        model.fetchData()
        val state = run.await("the error") { runBlocking { model.viewStateFlow.first() }.takeIf { !it.isRefreshing } }
        assertEquals(listOf("Gym"), state.facilities.map { it.name })
        assertTrue(state.error != null)
    }
}
