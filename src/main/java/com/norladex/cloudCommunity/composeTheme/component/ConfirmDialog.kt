/*
 * Shows a blocking Compose dialog with optional icon text, title and message, stacked and centred
 * above a full-width button. The dialog holds no state of its own: it is shown only while the
 * caller composes it, and the only way out is onConfirm, which must stop that composition. Each
 * optional part brings its own 12 dp gap below it, and a fixed extra 12 dp always sits above the
 * button.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight

/**
 * A message with one button. Like CheckDialog it never closes itself: back presses and outside
 * taps do nothing, and the caller stops composing it from onConfirm. Empty parts are not shown; an
 * empty confirmText shows the system "OK".
 */
@Composable
fun ConfirmDialog(
    title: String?,
    message: String?,
    iconText: String? = null,
    confirmText: String = "",
    onConfirm: () -> Unit,
) {
    // The empty dismiss lambda is what makes back presses and outside taps do nothing; passing a
    // real callback here would let them reach the caller.
    Dialog(onDismissRequest = {}) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // isNullOrEmpty treats null and "" alike, so either hides both the part and its
                // spacer.
                if (!iconText.isNullOrEmpty()) {
                    Text(text = iconText, style = MaterialTheme.typography.headlineLarge)
                    Spacer(Modifier.height(12.dp))
                }
                if (!title.isNullOrEmpty()) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = withWeight(MaterialTheme.typography.titleLarge, WeightRole.Medium),
                    )
                    Spacer(Modifier.height(12.dp))
                }
                if (!message.isNullOrEmpty()) {
                    Text(
                        text = message,
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(Modifier.height(12.dp))
                }
                // Always present, so with no optional parts the button sits 12 dp below the
                // padding, and after a message it sits 24 dp below it.
                Spacer(Modifier.height(12.dp))
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.extraSmall,
                ) {
                    Text(
                        text = confirmText.ifEmpty { stringResource(android.R.string.ok) },
                        style = withWeight(MaterialTheme.typography.titleLarge, WeightRole.Medium),
                    )
                }
            }
        }
    }
}
