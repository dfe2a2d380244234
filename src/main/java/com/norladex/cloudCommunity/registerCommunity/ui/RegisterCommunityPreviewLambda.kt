package com.norladex.cloudCommunity.registerCommunity.ui

import androidx.compose.runtime.Composable

// Register content with an empty input and no-op callbacks, used for previews.
internal val RegisterCommunityPreviewLambda: @Composable () -> Unit = {
    RegisterCommunityContent(communityCode = "", onCommunityCodeChange = {
    },
  onConfirmClick = {
  },
  onScanClick = {
  }, false)
}
