package com.norladex.cloudCommunity.home.ui

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.norladex.cloudCommunity.home.domain.HomeGetListCoopStore

/**
 * Lazy-list item renderer for one cooperative store. It looks up the store by index in items.
 */
class CoopStoreBarItem(
    private val items: List<*>,
    private val context: Context,
    private val onGoToLocalStore: (Any?) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope0: LazyItemScope,
        index: Int,
        _composable5: Composer,
        _int6: Int,
    ) {
        lazyItemScope0.renderCoopStoreItem(index, _composable5, _int6)
    }

    private fun LazyItemScope.renderCoopStoreItem(
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var `$dirty` = `$changed`
        // Ask the composer about the scope only when the caller left bits 1–2 unset. 0b0100 marks
        // it changed, 0b0010 unchanged.
        if (`$changed` and 0b0110 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(this)) 0b0100 else 0b0010
        }
        // Same rule for index in bits 4–5: 0b00100000 means changed, 0b00010000 unchanged.
        if (`$changed` and 0b00110000 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 0b00100000 else 0b00010000
        }
        // 參數皆未變動時略過重組
        if (`$dirty` and 0b10010011 == 0b10010010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-632812321, `$dirty`, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
        }
        // The element at index must be a HomeGetListCoopStore, or this throws ClassCastException.
        val __store = items[index] as HomeGetListCoopStore
        `$composer`.startReplaceableGroup(-593440680)
        val ___name = __store.name
        // Null when the store has no logo.
        val ___logoUrl = __store.logo?.cdnUrl
        `$composer`.startReplaceableGroup(-1266063152)
        // Rebuild the remembered click action when context, store or callback changes, or when
        // nothing is stored yet (Empty).
        val invalid = `$composer`.changedInstance(context) or `$composer`.changed(__store) or `$composer`.changed(onGoToLocalStore)
        var ___clickAction = `$composer`.rememberedValue()
        if (invalid || ___clickAction === Composer.Empty) {
            ___clickAction = LocalStoreClickAction(context, __store, onGoToLocalStore)
            `$composer`.updateRememberedValue(___clickAction)
        }
        `$composer`.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        commonItemStore(3.5f, ___name, ___logoUrl, ___clickAction as () -> Unit, `$composer`, 0b0110)
        `$composer`.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
