/*
 * Shows a modal dialog with an optional title, an optional message and up to two buttons that run
 * caller callbacks. Empty text is not drawn, and a null or blank label drops its button. Back
 * presses and outside taps are ignored, so the dialog stays until the caller stops composing it.
 * The title and message go to the Crashlytics log once when the dialog appears, and a private
 * handler logs each click before its callback runs.
 */
@file:JvmName("CheckDialogKt")

package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight

@Composable
fun CheckDialog(
    title: String?,
    message: String?,
    leftText: String? = null,
    rightText: String? = null,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    maxLength: Int = 20,
) {
    // With maxLength 20, a 25-character title keeps its first 20 characters plus "...", 23 in all,
    // while a 20-character title is kept whole. A null title becomes "" through the elvis. A
    // negative maxLength makes take throw whenever a title is present.
    val safeTitle = when {
        title != null -> when {
            title.length > maxLength -> title.take(maxLength) + "..."
            else -> title
        }

        else -> null
    } ?: ""

    // Unlike the title, the message has no length limit.
    val safeMessage = message ?: ""
    // A blank label hides its button
    val leftButton = if (leftText != null && leftText.isNotBlank()) leftText else null
    val rightButton = if (rightText != null && rightText.isNotBlank()) rightText else null

    // Ignoring the dismiss request keeps back presses and taps outside the dialog from closing it.
    Dialog(onDismissRequest = { doNothing() }) {
        // Keyed on Unit, this logs only once, when the dialog enters composition. If the title or
        // message changes while the dialog stays shown, it is not logged again.
        LaunchedEffect(Unit) {
            FirebaseCrashlytics.getInstance().log("Compose CheckDialog Title:$safeTitle, message:$safeMessage")
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty title skips both the text and its 12 dp spacer, so a message-only
                // dialog starts right after the padding.
                if (safeTitle.length > 0) {
                    Text(
                        text = safeTitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = withWeight(MaterialTheme.typography.titleLarge, WeightRole.Medium),
                    )
                    Spacer(Modifier.height(12.dp))
                }
                if (safeMessage.length > 0) {
                    Text(
                        text = safeMessage,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(Modifier.height(12.dp))
                }
                // This spacer always adds 12 dp. With a title or a message, the gap above the
                // buttons is therefore 24 dp, and with neither it is 12 dp.
                Spacer(Modifier.height(12.dp))
                // Both buttons have weight 1, so two buttons share the width evenly with 12 dp
                // between them, and a single button fills the row. If both labels are null or
                // blank, the row is empty and neither callback can be reached.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (leftButton != null) {
                        // The left button is outlined, with a surface fill, primary text and a 1
                        // dp primary border. The right button keeps the default filled colors.
                        Button(
                            onClick = { handleLeftClick(onLeftClick) },
                            modifier = Modifier.weight(1.0f),
                            shape = MaterialTheme.shapes.extraSmall,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surface,
                                contentColor = MaterialTheme.colorScheme.primary,
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                        ) {
                            Text(
                                text = leftButton,
                                color = MaterialTheme.colorScheme.primary,
                                style = withWeight(MaterialTheme.typography.titleLarge, WeightRole.Medium),
                            )
                        }
                    }
                    if (rightButton != null) {
                        Button(
                            onClick = { handleRightClick(onRightClick) },
                            modifier = Modifier.weight(1.0f),
                            shape = MaterialTheme.shapes.extraSmall,
                        ) {
                            Text(
                                text = rightButton,
                                style = withWeight(MaterialTheme.typography.titleLarge, WeightRole.Medium),
                            )
                        }
                    }
                }
            }
        }
    }
}

private fun doNothing() {}

/**
 * Logging comes before the callback, so the click is recorded even if the callback throws.
 */
private fun handleLeftClick(onLeftClick: () -> Unit) {
    FirebaseCrashlytics.getInstance().log("Compose CheckDialog click left")
    onLeftClick()
}

private fun handleRightClick(onRightClick: () -> Unit) {
    FirebaseCrashlytics.getInstance().log("Compose CheckDialog click right")
    onRightClick()
}
