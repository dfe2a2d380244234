/*
 * Binds one PaymentRewardBrand into a RecyclerView row built from RewardBrandBinding. Glide loads
 * the brand image with a center crop and 8 dp rounded corners, and the text views show the name
 * and description. The bind button and the new tag follow the brand's flags. Row and button clicks
 * go to an optional RewardBrandActionListener, and the companion offers the same forwarding as
 * static functions.
 */
package com.norladex.cloudCommunity.reward.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.RewardBrandBinding
import app.util.DeviceInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.communityPlus.R

class RewardBrandViewHolder(private val vb: RewardBrandBinding) : RecyclerView.ViewHolder(vb.root) {

  /**
   * Every view state, including click listeners and visibility, is set on each call, because
   * recycled holders arrive still showing another brand.
   */
  fun bind(
      rewardBrand: PaymentRewardBrand,
      imageUrl: String?,
      actionListener: RewardBrandActionListener?,
  ) {
    // A null imageUrl skips loading and clears ivRewardBrand.
    imageUrl?.let {
      Glide.with(itemView.context)
          .load(imageUrl)
          .transform(
              CenterCrop(),
              RoundedCorners(DeviceInfo.getInstance(itemView.context).intDpToPx(8)))
          .into(vb.ivRewardBrand)
    } ?: Glide.with(itemView.context).clear(vb.ivRewardBrand)
    vb.tvRewardBrandName.text = rewardBrand.name
    vb.tvRewardBrandDescription.text = rewardBrand.description
    vb.root.setOnClickListener { actionListener?.onBrandClick(rewardBrand) }
    vb.btnBind.apply {
      // A bound brand gets the bound label and a disabled button, so taps on the button reach
      // onBindClick only for unbound brands.
      isEnabled = !rewardBrand.isBound
      setText(
          if (rewardBrand.isBound) {
            R.string.reward_brand_bound
          } else {
            R.string.reward_brand_bind
          }
      )
      setOnClickListener { actionListener?.onBindClick(rewardBrand) }
    }

    // The new tag is visible only when isNew is true and is hidden again when the holder is
    // rebound to an older brand.
    vb.cvNewTag.visibility = if (!rewardBrand.isNew) View.GONE else View.VISIBLE
  }

  companion object {
    // The row's and the button's click in static form (RewardBrandFirstClickListener, RewardBrandSecondClickListener).
    @JvmStatic
    fun onItemClick(actionListener: RewardBrandActionListener?, rewardBrand: PaymentRewardBrand, v: View) {
      actionListener?.onBrandClick(rewardBrand)
    }

    @JvmStatic
    fun onBindButtonClick(actionListener: RewardBrandActionListener?, rewardBrand: PaymentRewardBrand, v: View) {
      actionListener?.onBindClick(rewardBrand)
    }
  }
}
