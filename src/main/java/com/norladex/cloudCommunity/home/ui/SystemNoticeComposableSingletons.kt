/*
 * Keeps system-notice composable lambdas in one object. Both take AnimatedContentScope as
 * receiver, so they run as AnimatedContent content and get the current target value as their
 * parameter. One draws a notice title on a single line in the onPrimary color. The other lays out
 * a notice's type and title side by side.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.systemNotice.SystemNotice

internal object SystemNoticeComposableSingletons {
    /**
     * title!! throws NullPointerException on a null title, so callers must pass a non-null value
     * despite the nullable parameter type.
     */
    private val noticeTitleValue: @Composable AnimatedContentScope.(title: String?) -> Unit = @Composable {
            title ->
            Text(
                text = title!!,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium),
            )
        }

    /**
     * The getter is exposed under the JVM name getNoticeTitle, so JVM callers must use that name.
     */
    internal val noticeTitle: @Composable AnimatedContentScope.(title: String?) -> Unit
        /**
         * Every read returns the same private lambda instance, so callers get a stable reference.
         */
        @JvmName("getNoticeTitle") get() = noticeTitleValue

    /**
     * Items in the row are spaced 8 dp apart and centered vertically, and the row fills the
     * available width.
     */
    internal val noticeRow: @Composable AnimatedContentScope.(targetNotice: SystemNotice) -> Unit = @Composable {
            targetNotice ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the notice's type and title are read here and passed on for display.
                noticeTypeAndTitle(
                    noticeType = targetNotice.type,
                    title = targetNotice.title,
                )
            }
        }
}
