/*
 * Turns Paging load states into UI feedback: an error toast, empty-view visibility, swipe-refresh
 * progress and a loading flag. observerLoadStates launches three coroutines in the given lifecycle
 * scope. Each one collects the adapter's loadStateFlow and drives one LoadMoreCallback method:
 * setEmpty, onError or setLoading. The private helpers filter out repeated emissions, so errors
 * and loading changes reach the callback only when a refresh state actually changes.
 */
package com.norladex.cloudCommunity.loadMorePaging

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norladex.cloudCommunity.utils.getErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Deduplicating by refresh first means one failed refresh calls onError once, even while append or
 * prepend states keep changing.
 */
private suspend fun Flow<CombinedLoadStates>.observeError(onError: (Throwable?) -> Unit) {
    this.distinctUntilChangedBy { it.refresh }
        .filter { it.refresh is LoadState.Error }
        .collectLatest { onError(it.findLoadError()) }
}

fun CombinedLoadStates.showErrorToast(context: Context) {
    // A refresh error wins over an append error, and prepend errors are ignored; when neither
    // failed, no toast is shown.
    val error = (source.refresh as? LoadState.Error)?.error ?: (source.append as? LoadState.Error)?.error
    if (error != null) {
        Toast.makeText(context, getErrorMessage(error, context), Toast.LENGTH_SHORT).show()
    }
}

suspend fun Flow<CombinedLoadStates>.observeRefresh(onRefresh: (Boolean) -> Unit) {
    // 只在 refresh 或 mediator.refresh 变化时发出
    this.distinctUntilChanged { old, new ->
        isSameLoadState(old, new)
    }.map { it.isRefreshLoading() }.collectLatest { onRefresh(it) }
}

// RecyclerView 空视图绑定（封装空视图显示逻辑）
fun CombinedLoadStates.updateNoDataVisibility(
    noDataContainer: View,
    itemCount: Int,
) {
    // Example: while the first load runs, source.refresh is Loading, so the empty view stays
    // hidden even with zero items.
    val showNoData = source.refresh is LoadState.NotLoading &&
            append.endOfPaginationReached &&
            itemCount < 1
    noDataContainer.isVisible = showNoData
}

fun PagingDataAdapter<*, *>.observerLoadStates(
    lifecycleScope: LifecycleCoroutineScope,
    view: LoadMoreCallback
) {
    // 观察空数据状态
    lifecycleScope.launch {
        // This flow is not deduplicated, so itemCount is read again on every emission. Each
        // collector gets its own launch because collect suspends for as long as the scope lives.
        loadStateFlow.collect { loadState ->
            view.setEmpty(loadState.isNoData(itemCount))
        }
    }

    // 观察错误
    lifecycleScope.launch {
        loadStateFlow
            .observeError { view.onError(it) }
    }

    // 观察刷新状态
    lifecycleScope.launch {
        loadStateFlow
            .observeRefresh {  view.setLoading(it) }
    }
}


/** The screens' form: [adapter]'s load states drive [view] while [lifecycleScope] lives. */
fun observeLoadStates(adapter: PagingDataAdapter<*, *>, lifecycleScope: LifecycleCoroutineScope, view: LoadMoreCallback) =
    adapter.observerLoadStates(lifecycleScope, view)

/** The same rule as [updateNoDataVisibility]: refresh done, end reached, no item. */
private fun CombinedLoadStates.isNoData(itemCount: Int) =
    source.refresh is LoadState.NotLoading && append.endOfPaginationReached && itemCount < 1

fun CombinedLoadStates.bindRefreshing(refreshView: SwipeRefreshLayout) {
    // SwipeRefresh 进度条只跟随 source 的 refresh 状态
    refreshView.isRefreshing = source.refresh is LoadState.Loading
}

/**
 * Without a mediator only the combined refresh counts; with one, a loading mediator refresh also
 * counts as loading.
 */
private fun CombinedLoadStates.isRefreshLoading(): Boolean {
    return if (mediator == null) {
        refresh is LoadState.Loading
    } else {
        (mediator?.refresh is LoadState.Loading || refresh is LoadState.Loading)
    }
}

/**
 * Append and prepend are not compared, so loading further pages never fires the refresh callback
 * again.
 */
private fun isSameLoadState(old: CombinedLoadStates, new: CombinedLoadStates): Boolean {
    return old.refresh == new.refresh && old.mediator?.refresh == new.mediator?.refresh
}
