/*
 * Shows all banners as a single RecyclerView item. The adapter has either zero items or one, and
 * that one holder receives the whole banner list together with the auto-scroll and indicator
 * flags. Auto-scroll of the holder's banner pager is stopped both when its view leaves the window
 * and when it is recycled.
 */
package com.norladex.cloudCommunity.activities

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.view.viewHolder.BannerEventListener
import com.norladex.cloudCommunity.view.viewHolder.BannerViewHolder

class BannerAdapter(private val bannerEventListener: BannerEventListener) : RecyclerView.Adapter<BannerViewHolder>() {

    private var bannerList: List<Banner> = listOf()
    /**
     * Both flags are passed unchanged into every bind, and nothing in this class changes them.
     */
    private var allowAutoScroll = true
    private var showIndicator = false
    /**
     * The position is ignored because the single item always binds the full list.
     */
    private fun bindBanner(holder: BannerViewHolder, i: Int){
        holder.bindBanners(bannerList, bannerEventListener, allowAutoScroll, showIndicator)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder.create(parent)
    }

    private fun pauseAutoScroll(holder: BannerViewHolder){
        holder.binding.bannerViewPager.stopAutoScroll()
    }

    private fun releaseBanner(holder: BannerViewHolder){
        holder.binding.bannerViewPager.stopAutoScroll()
    }

    fun setBannerList(list: List<Banner>) {
        // The first non-empty list moves the item count from 0 to 1, so it is reported as an
        // insert. Later lists replace item 0 and are reported as a change, or as a removal when
        // empty.
        if (bannerList.isEmpty()) {
            bannerList = list
            if (list.isNotEmpty()) notifyItemInserted(0)
        } else {
            bannerList = list
            if (list.isEmpty()) notifyItemRemoved(0) else notifyItemChanged(0)
        }
    }

    override fun onViewDetachedFromWindow(holder: BannerViewHolder) {
        pauseAutoScroll(holder)
    }

    override fun onViewRecycled(holder: BannerViewHolder) {
        releaseBanner(holder)
    }

    /**
     * Returns zero or one, since the whole list lives in one item; this matches the insert, change
     * and remove calls at index 0 in setBannerList.
     */
    override fun getItemCount() = if (bannerList.isNotEmpty()) 1 else 0

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        bindBanner(holder, position)
    }
}
