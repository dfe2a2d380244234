package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.norladex.cloudCommunity.model.groupbuying.Product

class GroupBuyingBarItem(
    private val items: List<*>,
    private val onGoToGroupBuyingDetailClick: (Any?) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        lazyItemScope0: LazyItemScope,
        index: Int,
        _composable5: Composer,
        _int6: Int,
    ) {
        lazyItemScope0.renderGroupBuyingItem(index, _composable5, _int6)
    }

    private fun LazyItemScope.renderGroupBuyingItem(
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
        // The element at index must be a Product, or this throws ClassCastException.
        val __item = items[index] as Product
        `$composer`.startReplaceableGroup(-820937297)
        val ___username = __item.venderName
        val ___title = __item.name
        // A missing cover image becomes an empty string, never null.
        val ___coverImgUrl = __item.coverImage?.url ?: ""
        `$composer`.startReplaceableGroup(389167946)
        // Recreate the click action when the callback or the product instance changes, or on first
        // composition.
        val invalid = `$composer`.changed(onGoToGroupBuyingDetailClick) or `$composer`.changedInstance(__item)
        var ___clickAction = `$composer`.rememberedValue()
        if (invalid || ___clickAction === Composer.Empty) {
            ___clickAction = GroupBuyingDetailClickAction(onGoToGroupBuyingDetailClick, __item)
            `$composer`.updateRememberedValue(___clickAction)
        }
        `$composer`.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        commonItem(3.5f, ___username, ___title, ___coverImgUrl, 1.0f, ___clickAction as () -> Unit, `$composer`, 0b0110000000000110)
        `$composer`.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
