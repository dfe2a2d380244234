/*
 * Gathers the register screen's composable lambdas into one object, so each is created once and
 * shared.
 */
package com.norladex.cloudCommunity.registerCommunity.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object RegisterCommunitySingletons {
  public val getConfirmButtonContent: @Composable RowScope.() -> Unit = ConfirmButtonLambda

  public val getPreviewContent: @Composable () -> Unit = RegisterCommunityPreviewLambda

  public val surfaceContent: @Composable () -> Unit = SurfaceLambda
}
