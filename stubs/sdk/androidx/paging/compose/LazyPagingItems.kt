// Stand-in for androidx.paging:paging-compose (LazyPagingItems, collectAsLazyPagingItems): the registry serves
// it only at 3.4+, which needs a newer Compose (and lifecycle) than the build's Compose 1.7. It keeps the members
// the app calls and presents a PagingData flow through paging-common's own PagingDataPresenter.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The items of a paged list as Compose state: reading an index asks the pager for the pages around it. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {
    private val presenter = object : PagingDataPresenter<T>(AndroidUiDispatcher.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            items = snapshot()
        }
    }

    private var items: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    /** The load states; refresh is Loading until the first page has been presented. */
    var loadState: CombinedLoadStates by mutableStateOf(
        LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false)).let {
            CombinedLoadStates(it.refresh, it.prepend, it.append, it)
        }
    )
        private set

    /**
     * Unlike the library's LazyPagingItems, this stub has no peek() or itemSnapshotList, so an
     * item can only be read through get, which also tells the pager which index is shown.
     */
    val itemCount: Int get() = items.size

    /** The item at [index] (null while it is a placeholder); tells the pager which index is shown. */
    operator fun get(index: Int): T? {
        presenter[index]
        return items[index]
    }

    fun refresh() = presenter.refresh()

    fun retry() = presenter.retry()

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }
}

/** Collects this flow of paged data for as long as the calling composable stays in the composition. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext,
): LazyPagingItems<T> {
    val lazyPagingItems = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(lazyPagingItems) { withContext(context) { lazyPagingItems.collectPagingData() } }
    LaunchedEffect(lazyPagingItems) { withContext(context) { lazyPagingItems.collectLoadState() } }
    return lazyPagingItems
}
