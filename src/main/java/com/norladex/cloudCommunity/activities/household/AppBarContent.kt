package com.norladex.cloudCommunity.activities.household

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.composeTheme.getColorAttr

/**
 * App bar with VendorTitle and BackButton stacked over a 1.dp divider in one column.
 */
internal class AppBarContent(
    private val activity: HouseholdServiceDetailActivity,
    private val finishActivity: () -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips when no input changed and the composer allows it; the earlier UI stays in place.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing runs only while a trace is active; this start pairs with traceEventEnd below.
        if (isTraceInProgress()) {
            traceEventStart(
                360398291,
                changed,
                -1,
                "com.norladex.cloudCommunity.activities.household.HouseholdServiceDetailActivity.HouseholdDetailScreenWithScaffold.<anonymous>.<anonymous> (HouseholdServiceDetailActivity.kt:166)"
            )
        }
        // Column layout node that holds the app bar and the divider below it
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val compositeKeyHash = getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val materialized = ComposedModifierKt.e(composer, Modifier)
        val factory = ComposeUiNode.Constructor
        // The column node is emitted only into a UI applier; any other applier is rejected before
        // the node starts.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // First composition creates the node; recompositions reuse it, and the setters below apply
        // only changed values.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        updater.set(materialized, ComposeUiNode.SetModifier)
        // Everything composed up to endNode becomes a column child, so the divider always sits
        // below the bar.
        val appBarModifier = SizeKt.h(
            Modifier,
            dimensionResource(R.dimen.top_app_bar_height, composer, 6)
        )
        // The bar uses the theme backgroundColor, the same color ContentSlot paints behind the
        // body, so both read as one surface.
        val containerColor = getColorAttr(
            MaterialTheme,
            composer,
            MaterialTheme.`$stable`
        ).backgroundColor
        val titleContentColor = getColorAttr(
            MaterialTheme,
            composer,
            MaterialTheme.`$stable`
        ).contentColor
        val appBarColors = TopAppBarDefaults.b(
            containerColor,
            0L,
            getColorAttr(
                MaterialTheme,
                composer,
                MaterialTheme.`$stable`
            ).contentColor,
            titleContentColor,
            getColorAttr(
                MaterialTheme,
                composer,
                MaterialTheme.`$stable`
            ).contentColor,
            composer,
            TopAppBarDefaults.`$stable` shl 15,
            2
        )
        AppBarKt.a(
            composableLambda(
                composer,
                679498990,
                true,
                VendorTitle(activity)
            ),
            appBarModifier,
            composableLambda(
                composer,
                221919088,
                true,
                BackButton(finishActivity)
            ),
            null,
            0.0f,
            null,
            appBarColors,
            null,
            composer,
            390,
            184
        )
        DividerKt.a(
            null,
            1.dp,
            getColorAttr(
                MaterialTheme,
                composer,
                MaterialTheme.`$stable`
            ).dividerColor,
            composer,
            48,
            1
        )
        // Closes the node opened by startReusableNode; the two calls must stay paired.
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
