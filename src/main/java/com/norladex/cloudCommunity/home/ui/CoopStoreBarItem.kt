/*
 * Draws one coop store entry in a lazy row. invoke casts the item at the given index to
 * HomeGetListCoopStore and reads its name and logo CDN URL. It passes these to commonItemStore
 * together with a remembered LocalStoreClickAction, and that action is built from context, the
 * store and onGoToLocalStore.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore

class CoopStoreBarItem(
    private val items: List<*>,
    private val context: Context,
    private val onGoToLocalStore: (Any?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope0: LazyItemScope,
        index: Int,
    ) {
        lazyItemScope0.renderCoopStoreItem(index)
    }

    @Composable
    private fun LazyItemScope.renderCoopStoreItem(
        index: Int,
    ) {
        // Every element of items must be a HomeGetListCoopStore, or this cast throws a
        // ClassCastException.
        val __store = items[index] as HomeGetListCoopStore
        val ___name = __store.name
        // A store with no logo gives a null URL, and commonItemStore receives that null as it is.
        val ___logoUrl = __store.logo?.cdnUrl
        // Rebuild the remembered click action when context, store or callback changes.
        val ___clickAction = remember(context, __store, onGoToLocalStore) {
            LocalStoreClickAction(context, __store, onGoToLocalStore)
        }
        @Suppress("UNCHECKED_CAST")
        commonItemStore(3.5f, ___name, ___logoUrl, ___clickAction as () -> Unit)
    }
}
