package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.norladex.cloudCommunity.composeTheme.getColorAttr

/**
 * Body slot that passes the given padding down to HouseholdDetailScreen.
 */
internal class ContentSlot(
    private val activity: HouseholdServiceDetailActivity
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // If the caller leaves the paddingValues change state unknown, it is compared here: 0x4
        // marks it changed and 0x2 unchanged.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 0x4 else 0x2
        }
        // Skips only when paddingValues is known unchanged and the composer allows skipping.
        if ((dirty and 0x5b) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -673772322,
                dirty,
                -1,
                "com.norladex.cloudCommunity.activities.household.HouseholdServiceDetailActivity.HouseholdDetailScreenWithScaffold.<anonymous>.<anonymous> (HouseholdServiceDetailActivity.kt:218)"
            )
        }
        // Background comes before padding, so the theme color also fills the padded edges and only
        // the content is inset.
        activity.HouseholdDetailScreen(
            SizeKt.e(
                Modifier,
                0.0f,
                1,
                null,
            ).background(
                getColorAttr(
                    MaterialTheme,
                    composer,
                    MaterialTheme.`$stable`
                ).backgroundColor
            ).padding(
                paddingValues,
            ),
            null,
            composer,
            512,
            2
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
