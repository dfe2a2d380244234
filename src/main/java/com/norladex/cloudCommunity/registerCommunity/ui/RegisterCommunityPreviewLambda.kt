package com.norladex.cloudCommunity.registerCommunity.ui

import androidx.compose.runtime.Composable

// Register content with an empty input and no-op callbacks, used for previews.
internal val RegisterCommunityPreviewLambda: @Composable () -> Unit = {
    RegisterCommunityContentEntry(input = "", onInputChanged = {
    },
  onRegisterClick = {
  },
  onLogoutClick = {
  }, false)
}
