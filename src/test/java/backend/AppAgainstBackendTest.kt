/*
 * Robolectric tests that start BackendStub with the SEED JSON and point two of the app's HTTP
 * paths at it. One path is the callback-based ApiClient with ServiceConstants parsing. The other
 * is a VoteApiService built from ServiceModule's Retrofit behind LogoutInterceptor. The first test
 * drives ApiClient requests through the main looper with the legacy helper. The second runs
 * repository calls and VoteDetailViewModel.submitVote under runBlocking and checks results and
 * vote counts.
 */
package backend

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.util.ApiClient
import app.util.PrefsStore
import app.di.ServiceModule
import com.norladex.cloudCommunity.api.base.LogoutInterceptor
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.vote.data.VoteApiService
import com.norladex.cloudCommunity.vote.data.VoteRepository
import com.norladex.cloudCommunity.vote.ui.VoteDetailViewModel
import com.norladex.cloudCommunity.vote.ui.VoteDetailViewModel.SubmitResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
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

/** The app's HTTP layers against the backend stand-in (stubs/backend), seeded with this test's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAgainstBackendTest {
    /**
     * Started with the SEED data before each test and stopped after it.
     */
    private lateinit var backend: BackendStub

    @Before
    fun pointAppAtBackend() {
        backend = BackendStub.start(SEED)
        // As the app's server dialog does it: the ServiceConstants setting, kept in the prefs the application restores.
        ServiceConstants.setBaseUrl(backend.baseUrl())
        PrefsStore.putString(ApplicationProvider.getApplicationContext(), "PREFERENCE_BASE_URL_CACHE", backend.baseUrl())
    }

    @After
    fun stop() = backend.stop()

    /** ApiClient reads a list, creates a post and reads it back; a token the server does not know is InvalidToken. */
    @Test
    fun legacyApiClientRoundTrip() {
        // TOKEN is the token of user u1 in SEED, so these requests act as u1.
        val headers = hashMapOf("Authorization" to "Bearer $TOKEN")
        var listed: JSONArray? = null
        legacy { done ->
            ApiClient.getAsync(ServiceConstants.getBaseUrl() + "posts", JSONObject().put("limit", 1), headers) { _, body ->
                ServiceConstants.checkAndGetArray(body) { _, data, _ -> listed = data; done() }
            }
        }
        // With limit 1 and two seeded posts, only the first post p1 comes back, which shows the
        // parameter reached the server.
        assertEquals(1, listed!!.length())
        assertEquals("Water off on Friday", listed!!.getJSONObject(0).getString("title"))

        var created: JSONObject? = null
        legacy { done ->
            ApiClient.postWithHeaders(ServiceConstants.getBaseUrl() + "posts", JSONObject().put("title", "Lift repaired"), headers) { _, body ->
                ServiceConstants.checkAndGetData(body) { _, data, _ -> created = data; done() }
            }
        }
        var readBack: JSONObject? = null
        legacy { done ->
            ApiClient.getAsync(ServiceConstants.getBaseUrl() + "posts/" + created!!.getString("_id"), JSONObject(), headers) { _, body ->
                ServiceConstants.checkAndGetData(body) { _, data, _ -> readBack = data; done() }
            }
        }
        // Reading back by the returned _id shows the post was stored. The creator u1, the owner of
        // TOKEN, was set by the server and not sent in the body.
        assertEquals("Lift repaired", readBack!!.getString("title"))
        assertEquals("u1", readBack!!.getJSONObject("creator").getString("_id"))

        var ok = true
        var error: ServiceConstants.ErrorHandler? = null
        legacy { done ->
            ApiClient.getAsync(ServiceConstants.getBaseUrl() + "users/getMe", JSONObject(), hashMapOf("Authorization" to "Bearer stale")) { _, body ->
                ServiceConstants.checkAndGetData(body) { success, _, e -> ok = success; error = e; done() }
            }
        }
        // A token that no seeded user owns makes the call fail with a v3 InvalidToken error.
        assertFalse(ok)
        assertEquals("InvalidToken", error!!.v3Error.type)
        // The request log records method, path and body, and shows the create went to v2 posts
        // with exactly the title JSON.
        assertTrue(backend.requests().any { it.startsWith("POST /api/v2/posts {\"title\":\"Lift repaired\"}") })
    }

    /**
     * The vote screens' repository and submit rules over ServiceModule's Retrofit and Moshi, behind its envelope
     * interceptor (the signed-in user's token header is set here, as AuthInterceptor sets it).
     */
    @Test
    fun votesThroughTheVoteRepository() {
        // LogoutInterceptor's callback throws, so any response it treats as a logout fails the
        // test at once.
        val client = OkHttpClient.Builder().addInterceptor(LogoutInterceptor { throw AssertionError("no logout expected") })
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", TOKEN).build()) }.build()
        // Retrofit and Moshi come from ServiceModule's providers, so the vote JSON goes through
        // the app's own adapters.
        val repository = VoteRepository(ServiceModule.provideRetrofit(client, ServiceModule.provideMoshi()).create(VoteApiService::class.java))
        val viewModel = VoteDetailViewModel(repository, SavedStateHandle())
        runBlocking {
            // The tabs ask by status; the stand-in tells them apart by the votes' times.
            assertEquals(listOf("v1", "v2"), repository.getVotes(status = "inProgress").map { it.objectId })
            // v1 and v2 end after the present and v3 ended before it, so only v3 counts as
            // finished.
            assertEquals(listOf("v3"), repository.getVotes(status = "finished").map { it.objectId })

            val once = repository.getVotesDetail("v1")
            // The first ballot on v1 succeeds, and the state then shows hasVoted with option a
            // counted once: [1, 0].
            assertEquals(SubmitResult.Success, viewModel.submitVote(once, mapOf("q1" to "a"), false))
            val counted = viewModel.voteDetailStateFlow.value!!
            assertTrue(counted.hasVoted)
            assertEquals(listOf(1, 0), counted.voteQuestionAndRecords[0].options.map { it.votedCount })
            // A second ballot on v1 is refused with VoteSingle because allowMultipleVotes is
            // false.
            assertTrue(viewModel.submitVote(once, mapOf("q1" to "b"), false) is SubmitResult.VoteSingle)

            // A vote that allows changes asks before replacing the earlier ballot.
            val changeable = repository.getVotesDetail("v2")
            assertEquals(SubmitResult.Success, viewModel.submitVote(changeable, mapOf("q1" to "a"), false))
            assertTrue(viewModel.submitVote(changeable, mapOf("q1" to "b"), false) is SubmitResult.NeedsOverrideConfirmation)
            // With override true the new ballot replaces the earlier one, so the counts move from
            // [1, 0] to [0, 1] instead of adding up.
            assertEquals(SubmitResult.Success, viewModel.submitVote(changeable, mapOf("q1" to "b"), true))
            assertEquals(listOf(0, 1), viewModel.voteDetailStateFlow.value!!.voteQuestionAndRecords[0].options.map { it.votedCount })

            // v3's end time has passed, so submitting is refused with VoteDued.
            assertTrue(viewModel.submitVote(repository.getVotesDetail("v3"), mapOf("q1" to "a"), false) is SubmitResult.VoteDued)
        }
    }

    /** Runs a legacy request and idles the main looper until its callback has run. */
    private fun legacy(request: (done: () -> Unit) -> Unit) {
        var finished = false
        // The request gets a done callback that sets the flag. The loop then idles the main looper
        // every 10 ms, for up to ten seconds, so callbacks posted there can run.
        request { finished = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails with a message instead of letting the caller dereference a null result.
        assertTrue("no answer from the backend stand-in", finished)
    }

    private companion object {
        const val TOKEN = "t-resident"
        /**
         * Data for BackendStub: one user owning TOKEN, two posts, one brand and three votes built
         * by vote().
         */
        val SEED = """
            {"users": [{"_id": "u1", "username": "resident01", "token": "$TOKEN"}],
             "posts": [{"_id": "p1", "title": "Water off on Friday"}, {"_id": "p2", "title": "Lobby vote"}],
             "paymentRewardBrands": [{"_id": "b1", "name": "Corner Cafe"}],
             "votes": [${vote("v1", false, "2030")}, ${vote("v2", true, "2030")}, ${vote("v3", false, "2020")}]}
        """.trimIndent()

        /**
         * Builds one vote with the single question q1, options a and b, allowMultipleVotes from
         * changeable, and an end time at the start of the given year.
         */
        fun vote(id: String, changeable: Boolean, end: String) = """{"_id": "$id", "allowMultipleVotes": $changeable,
            "startTime": "2019-01-01T00:00:00.000Z", "endTime": "$end-01-01T00:00:00.000Z",
            "voteQuestionAndRecords": [{"_id": "q1", "options": [{"_id": "a"}, {"_id": "b"}]}]}"""
    }
}
