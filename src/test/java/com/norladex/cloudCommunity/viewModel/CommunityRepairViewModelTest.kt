package com.norladex.cloudCommunity.viewModel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import backend.BackendStub
import com.norladex.cloudCommunity.api.base.ResponseInterceptor
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepairState
import com.norladex.cloudCommunity.model.communityRepair.CommunityRepairStateConverter
import com.norladex.cloudCommunity.repository.CommunityRepairRepository
import com.norladex.communityPlus.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import event.ViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import viewstate.RecordState
import com.norladex.cloudCommunity.api.CommunityRepairApi
import com.norladex.cloudCommunity.api.ImageApi
import java.util.Date

/**
 * The repair screens' view model against the backend stand-in, wired as NetworkModule wires its services
 * (NetworkModule itself is not in the build yet): the resident's own records, a report sent and the steps
 * the form takes after it, and the server's refusal shown instead of a success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityRepairViewModelTest {
    private lateinit var backend: BackendStub

    @Before
    fun start() {
        backend = BackendStub.start(SEED)
    }

    @After
    fun stop() = backend.stop()

    private fun viewModel(token: String): Pair<CommunityRepairViewModel, MutableList<ViewEvent>> {
        val client = OkHttpClient.Builder().addInterceptor(ResponseInterceptor())
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }.build()
        val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).add(CommunityRepairStateConverter()).build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(backend.baseUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val model = CommunityRepairViewModel(
            CommunityRepairRepository(retrofit.create(CommunityRepairApi::class.java), retrofit.create(ImageApi::class.java)),
            Dispatchers.Main
        )
        val events = mutableListOf<ViewEvent>()
        model.viewModelScope.launch { model.viewEvent.collect { events.add(it) } }
        return model to events
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer from the backend stand-in", done())
    }

    @Test
    fun recordsAreTheResidentsOwnAndAReportJoinsThem() {
        val (model, events) = viewModel(TOKEN)
        model.getList()
        idleUntil { events.any { it is RecordState.Empty } }
        val records = model.recordList.value!!
        assertEquals(listOf("Lift stuck on 3F"), records.map { it.content })
        assertTrue(records[0].state is CommunityRepairState.handling)
        assertEquals("Technician booked", records[0].latestResponse)
        assertFalse((events.first { it is RecordState.Empty } as RecordState.Empty).hasNoData)

        events.clear()
        model.postRepair("Water leak in the lobby", emptyList())
        idleUntil { events.any { it is RecordState.Posted } }
        // The form is cleared, the resident is told, then the records tab is shown and the report logged.
        val steps = events.filter { it !is ViewEvent.ShowLoading && it !is ViewEvent.HideLoading }
        assertTrue(steps[0] is RecordState.PostSuccess)
        assertEquals(R.string.community_repair_post_success_msg_to_user, (steps[1] as ViewEvent.ToastRes).resId)
        assertTrue(steps[2] is RecordState.PostFinished)
        val posted = (steps[3] as RecordState.Posted).record
        assertEquals("Water leak in the lobby", posted.content)
        assertTrue(posted.state is CommunityRepairState.notifying)

        events.clear()
        model.getList()
        idleUntil { events.any { it is RecordState.Empty } }
        assertEquals(listOf("Water leak in the lobby", "Lift stuck on 3F"), model.recordList.value!!.map { it.content })
    }

    @Test
    fun aRefusedReportShowsTheServersMessageAndNoSuccess() {
        val (model, events) = viewModel("expired")
        model.postRepair("Broken door", emptyList())
        idleUntil { events.any { it is ViewEvent.ToastMessage } }
        assertEquals("Please log in again", (events.first { it is ViewEvent.ToastMessage } as ViewEvent.ToastMessage).text)
        assertFalse(events.any { it is RecordState.PostSuccess || it is RecordState.Posted })
    }

    private companion object {
        const val TOKEN = "t-resident"
        val SEED = """
            {"users": [{"_id": "u1", "username": "resident01", "token": "$TOKEN"}, {"_id": "u2", "username": "resident02"}],
             "communityRepairs": [
               {"_id": "r2", "content": "Noise upstairs", "state": "notifying", "createdAt": "2026-12-01T08:00:00.000Z",
                "creator": {"_id": "u2"}},
               {"_id": "r1", "content": "Lift stuck on 3F", "state": "handling", "createdAt": "2026-12-02T08:00:00.000Z",
                "creator": {"_id": "u1"},
                "logs": [{"note": "Technician booked", "time": "2026-12-03T08:00:00.000Z", "state": "handling"}]}]}
        """.trimIndent()
    }
}
