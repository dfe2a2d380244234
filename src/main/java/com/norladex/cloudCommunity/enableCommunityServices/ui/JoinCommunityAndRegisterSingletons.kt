/*
 * Keeps Compose lambdas for the join-community-and-register UI as fields of a singleton object, so
 * each lambda is created once and the same instance is reused wherever it is passed. Both field
 * hints show a string resource in bodyLarge with the onSurface colour. The next-button label uses
 * bodyLarge with its weight set through withWeight. surfacePreview wraps previewContent, which
 * calls JoinCommunityAndRegisterContent with empty strings, nulls and no-op callbacks.
 */
package com.norladex.cloudCommunity.enableCommunityServices.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

/** Composable lambda singletons used by JoinCommunityAndRegisterScreen. */
internal object JoinCommunityAndRegisterSingletons {
    @JvmField
    val userNameHint: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.register_user_name_hint),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Community ID hint, styled the same as userNameHint.
     */
    @JvmField
    val communityIdHint: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.hint_community_id),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * No colour is set, so the text takes the content colour of whatever encloses it. The RowScope
     * receiver lets it fill a Row-scoped slot.
     */
    @JvmField
    val nextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.go_to_next),
            style = withWeight(MaterialTheme.typography.bodyLarge, WeightRole.Medium),
        )
    }

    // Preview content with empty values and no-op callbacks
    @JvmField
    val previewContent: @Composable () -> Unit = {
        JoinCommunityAndRegisterContent(
            "",
            "",
            false,
            { it: String -> },
            { it: String -> },
            { it: Boolean -> },
            { -> },
            null,
            null,
            false,
        )
    }

    /**
     * The Surface gives the preview the theme's surface background and content colour.
     */
    @JvmField
    val surfacePreview: @Composable () -> Unit = {
        Surface(
            content = JoinCommunityAndRegisterSingletons.previewContent,
        )
    }
}
