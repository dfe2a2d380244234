package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norladex.cloudCommunity.vote.domain.enitity.Vote

class VoteItemRenderer(
    private val items: List<Vote>,
    private val selectedTab: VoteTab,
    private val onVoteClick: (Vote, VoteTab) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Unit {
    fun renderItem(
        items: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int,
    ) {
        var periodicChecked: Int
        // The composer is asked about the scope and index only when the caller left their bits
        // unset. Otherwise the caller's bits are kept as they are.
        if (changed and 0x6 == 0) {
            periodicChecked = (if (composer!!.changed(items)) 4 else 2) or changed
        } else {
            periodicChecked = changed
        }
        if (changed and 0x30 == 0) {
            periodicChecked = periodicChecked or if (composer!!.changed(index)) 32 else 16
        }
        // With changed at 0 and nothing reported changed, periodicChecked is 2 | 16 = 18, and 18
        // and 0x93 is 18, not 146. Skipping therefore also needs bit 0x80 from the caller.
        if (periodicChecked and 0x93 == 146 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                periodicChecked,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)",
            )
        }
        // The LazyItemScope parameter is also named items, so this.items is needed to reach the
        // vote list.
        val item = this.items[index]
        composer!!.startReplaceGroup(-1230614482)
        val wrongNestingOfBackwardWhenBody = selectedTab
        composer.startReplaceGroup(-1702261033)
        // The click handler is remembered until the callback, item or tab changes
        val invalid = composer.changed(onVoteClick) or composer.changedInstance(item) or composer.changed(selectedTab)
        var value = composer.rememberedValue()
        if (invalid || value === Composer.Empty) {
            // VoteItemClick keeps the item and tab it was built with, so it must be rebuilt
            // whenever either one changes.
            value = VoteItemClick(onVoteClick, item, selectedTab)
            composer.updateRememberedValue(value)
        }
        @Suppress("UNCHECKED_CAST")
        val it = value as () -> Unit
        composer.endReplaceGroup()
        renderVoteItemCard(item, wrongNestingOfBackwardWhenBody, it, composer, 0)
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ) = renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer?, (p4 as Number).toInt())
}
