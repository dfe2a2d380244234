/*
 * Holds composable lambdas for the reward brand benefit list as JVM fields on a single object, so
 * each lambda is created once and then shared. They are a title-styled label for the brand URL
 * row, an empty column body, and a preview that renders RewardBrandBenefitItem with fixed sample
 * data.
 */
package com.norladex.cloudCommunity.reward.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBenefit
import com.norladex.communityPlus.R
import androidx.compose.ui.res.stringResource

internal object RewardBrandBenefitListSingletons {
  @JvmField
  val brandUrlLabel: (@Composable RowScope.() -> Unit) =
      @Composable {
        Text(text = stringResource(R.string.reward_brand_url), style = MaterialTheme.typography.titleSmall)
      }

  @JvmField
  val emptyColumnContent: (@Composable ColumnScope.() -> Unit) = @Composable {}

  @JvmField
  val benefitItemPreview: (@Composable () -> Unit) =
      @Composable {
        // The sample uses a long, repeated title and passes null both for the third constructor
        // argument and for cdnUrl.
        RewardBrandBenefitItem(
            rewardBrand =
                PaymentRewardBenefit(
                    "demo",
                    "Hami Cam Ai智慧攝像頭Hami Cam Ai智慧攝像頭Hami Cam Ai智慧攝像頭Hami Cam Ai智慧攝像頭",
                    null,
                    "https://example.com/demo",
                    "115/4/7前申請 Hami Cam指定方案 $0元起，再抽Hami Point 888點"),
            cdnUrl = null)
      }
}
