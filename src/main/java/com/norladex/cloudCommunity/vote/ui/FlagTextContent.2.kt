package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

private class FlagTextContent(
    private val textString: String,
    private val flagTextColor: Long,
) : (Any?, Any?) -> Unit {
    fun render(
        composer: Composer?,
        changed: Int,
    ) {
        // Skipping happens only when bit 0x1 is clear, bit 0x2 is set and the composer allows
        // skipping. Any other changed value renders the text again.
        if (changed and 0x3 == 0x2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace start and end run only while tracing is active. They must stay paired around the
        // rendering.
        if (isTraceInProgress()) {
            traceEventStart(
                -1971639595,
                changed,
                -1,
                "com.norladex.cloudCommunity.vote.ui.VoteFlag.<anonymous>.<anonymous> (VoteListScreen.kt:431)",
            )
        }
        TextKt.b(
            textString,
            PaddingKt.j(
                Modifier,
                Dp(10f),
                Dp(4f),
            ),
            flagTextColor,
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
            MaterialTheme.c(composer, MaterialTheme.b).b(),
            composer,
            48,
            0,
            65528,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) = render(p1 as Composer?, (p2 as Number).toInt())
}
