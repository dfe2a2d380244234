/*
 * Holds the confirm button's row content, a Text showing the confirm string in the labelLarge
 * style, as one lambda that callers fetch through a getter.
 */
package com.norladex.cloudCommunity.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norladex.communityPlus.R

/**
 * Being an object, every caller receives the same lambda instance.
 */
object CommunitySelectBottomSheetComposables {
    // 將 composable 為變數，保證 Kotlin 僅建立一次實例
    private val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_confirm),
            style = MaterialTheme.typography.labelLarge
        )
    }

    // 對外 getter
    fun getConfirmButtonContent(): @Composable RowScope.() -> Unit = confirmButtonContent
}
