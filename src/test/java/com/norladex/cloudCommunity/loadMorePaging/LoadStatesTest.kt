/*
 * Feeds a paging adapter two finished loads and records, in order, what observeLoadStates reports
 * through a LoadMoreCallback. The first load holds one item and the second none, so the empty flag
 * must go false and then true, with the refresh indicator off after the first load.
 */
package com.norladex.cloudCommunity.loadMorePaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The list screens (mail tabs, notification centre) drive their refresh indicator and no-data view from the adapter's load states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadStatesTest {
    /**
     * A bare adapter: items compare by string equality and bind nothing, since only its item count
     * and load states matter here.
     */
    class Adapter : PagingDataAdapter<String, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(a: String, b: String) = a == b
        override fun areContentsTheSame(a: String, b: String) = a == b
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    /** The adapter diffs off the main thread: run the main looper until [done] or two seconds pass. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 2000
        // Loops idling the main looper and sleeping 10 ms; on timeout it returns without failing,
        // and the asserts after it catch a missing callback.
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < end)
    }

    /** A finished refresh that reached the end; [prependDone] only tells two such states apart. */
    private fun loaded(items: List<String>, prependDone: Boolean) = PagingData.from(items,
        LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(prependDone), LoadState.NotLoading(true)))

    @Test
    fun finishedLoadShowsTheNoDataViewOnlyWhenNothingCame() {
        // A plain activity supplies the lifecycle and scope that the adapter and the observer
        // need.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Each list keeps every value passed, in call order, so a repeated call would show up in
        // the asserts.
        val empty = mutableListOf<Boolean>()
        val refreshing = mutableListOf<Boolean>()
        val adapter = Adapter()
        // The notification centre's form: the refresh indicator is setRefreshing, as setLoading defaults to it.
        observeLoadStates(adapter, activity.lifecycleScope, object : LoadMoreCallback {
            override fun setRefreshing(value: Boolean) { refreshing += value }
            override fun setEmpty(value: Boolean) { empty += value }
            override fun onError(exception: Throwable) {}
        })

        adapter.submitData(activity.lifecycle, loaded(listOf("mail"), true))
        // Waits for the item to arrive and for the empty flag to be reported at least once.
        settle { adapter.itemCount == 1 && empty.isNotEmpty() }
        assertEquals(listOf(false), empty)
        // Only the last refreshing value is checked: the indicator must end up off.
        assertEquals(false, refreshing.last())

        adapter.submitData(activity.lifecycle, loaded(emptyList(), false))
        settle { empty.last() }
        // Exactly false and then true: one report per load, and the empty load turns on the
        // no-data view.
        assertEquals(listOf(false, true), empty)
    }
}
