package com.norladex.cloudCommunity.vote.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

/**
 * One shared submit-button label, so every caller gets the same lambda instance.
 */
object VoteDetailSingletons {
    // Label shown inside the vote submit button.
    @JvmField
    var submitButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.vote_action_submit),
            style = MaterialTheme.typography.labelLarge.withWeight(WeightRole.Medium)
        )
    }

    /**
     * Reads submitButtonLabel on each call, so reassigning it changes what later callers receive.
     */
    fun getSubmitButtonContent(): @Composable RowScope.() -> Unit {
        return submitButtonLabel
    }
}
