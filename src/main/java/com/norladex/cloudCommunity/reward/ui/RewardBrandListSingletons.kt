/*
 * Keeps composable lambdas for the reward brand list as JVM fields on one object: an empty column
 * body and three previews built from hard-coded sample data. The previews show the list header, a
 * single brand row, and the whole list content. The last is fed a ViewState holding a header item
 * followed by one brand item. Because these are object fields, each lambda is created once and
 * reused by every caller.
 */
package com.norladex.cloudCommunity.reward.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.norladex.cloudCommunity.reward.domain.BaseImage
import com.norladex.cloudCommunity.reward.domain.Image
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand

internal object RewardBrandListSingletons {
  @JvmField
  val emptyColumnContent: (@Composable ColumnScope.() -> Unit) = @Composable {}

  @JvmField
  val headerPreview: (@Composable () -> Unit) =
      @Composable
      {
        // The header sample passes 10 with both flags false, together with a custom promotion
        // text.
        RewardBrandListHeader(rewardHeader = RewardListItem2.RewardHeaderItem(10, false, false), promotionText = "自訂!")
      }

  @JvmField
  val brandItemPreview: (@Composable () -> Unit) =
      @Composable
      {
        RewardBrandItem(
            rewardBrand =
                PaymentRewardBrand(
                    "1",
                    "全家便利商店",
                    "綁定享最高10%回饋",
                    Image("1", "", "", BaseImage("1", "", "")),
                    false,
                    false,
                ),
            imageUrl = "https://via.placeholder.com/150")
      }

  @JvmField
  val listContentPreview: (@Composable () -> Unit) =
      @Composable
      {
        // isLoading is true while items are already present, so this preview shows the loading
        // state together with content. onRefresh and onClickBrand do nothing.
        RewardListContent(
            viewState =
                RewardListViewModel.ViewState(
                    isLoading = true,
                    viewItems =
                        listOf(
                            RewardListItem2.RewardHeaderItem(10, true, false),
                            RewardListItem2.RewardBrandItem(
                                paymentRewardBrand =
                                    PaymentRewardBrand(
                                        "1",
                                        "全家便利商店",
                                        "綁定享最高10%回饋",
                                        Image("1", "", "", BaseImage("1", "", "")),
                                        false,
                                        false,
                                    ))),
                ),
            onRefresh = {},
            onClickBrand = {})
      }
}
