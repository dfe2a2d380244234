package com.norladex.cloudCommunity.vote.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.StringResources_androidKt
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight

private class TabTitleContent(
    private val tab: VoteTab,
    private val selectedTab: VoteTab,
) : (Any?, Any?) -> Unit {
    fun renderTitle(
        composer: Composer?,
        changed: Int,
    ) {
        // Skipping happens only when bit 0x1 is clear, bit 0x2 is set and the composer is
        // skipping. Otherwise the title is rebuilt.
        if (changed and 0x3 == 0x2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1260503441,
                changed,
                -1,
                "com.norladex.cloudCommunity.vote.ui.VoteTabBar.<anonymous>.<anonymous>.<anonymous> (VoteListScreen.kt:240)",
            )
        }
        // The title text comes from the tab's string resource.
        val title = StringResources_androidKt.a(tab.titleRes, composer, 0)
        val style = MaterialTheme.c(composer, MaterialTheme.b).a().withWeight(WeightRole.Medium)
        // The selected tab uses a different color from the others
        val color: Long
        if (tab == selectedTab) {
            // Each branch has its own replace group, so a change in selection swaps groups instead
            // of reusing the other branch's slots.
            composer!!.startReplaceGroup(-1475300311)
            color = MaterialTheme.a(composer, MaterialTheme.b).q()
            composer.endReplaceGroup()
        } else {
            composer!!.startReplaceGroup(-1475201204)
            color = MaterialTheme.a(composer, MaterialTheme.b).x()
            composer.endReplaceGroup()
        }
        TextKt.b(
            title,
            null,
            color,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            style,
            composer,
            0,
            0,
            65530,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) = renderTitle(p1 as Composer?, (p2 as Number).toInt())
}
