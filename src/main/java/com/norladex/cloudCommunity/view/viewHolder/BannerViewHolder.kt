/*
 * Shows banners in an endlessly scrolling pager inside a RecyclerView row and reports taps and
 * page changes to a BannerEventListener. bindBanners gives the image URLs to the pager and wires
 * the click, long-click and page-change handlers. Each handler maps the pager's unbounded position
 * back to a list index with a modulo. It then sets auto-scroll and the page-number indicator,
 * whose "current/total" text the page-change listener keeps in step as pages change.
 */
package com.norladex.cloudCommunity.view.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.BannerViewBinding
import config.AppConfig
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.utils.ImageLoaderHelper
import com.norladex.communityPlus.R
import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator

class BannerViewHolder(val binding: BannerViewBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Inflates without attaching, because RecyclerView adds the row to its parent itself.
         */
        fun create(parent: ViewGroup): BannerViewHolder {
            val binding = BannerViewBinding.inflate(LayoutInflater.from(parent.context), parent,false)

            return BannerViewHolder(binding)
        }
    }

    /**
     * Indicator resources are set once per holder, so each rebind only replaces images, listeners
     * and scroll state.
     */
    init {
        binding.bannerViewPager.setIndicatorResources(R.layout.view_banner_view_pager,
                                      R.drawable.ic_post_detail_point_pressed,
                                      R.drawable.ic_post_detail_point_normal)
    }

    fun bindBanners(bannerList: List<Banner>, bannerEventListener: BannerEventListener, isStartAutoScroll: Boolean, isShowPageNumberIndicator: Boolean) {
        // An empty list skips image and listener setup, which also keeps the modulo lookups from
        // dividing by zero; auto-scroll and the indicator are still updated.
        if (bannerList.isNotEmpty()) {
            val bannerViewPager: ViewPagerWithIndicator = binding.bannerViewPager
            bannerViewPager.setInfiniteImageUrls(bannerList.map { it.imageUrl }, ImageLoaderHelper.bannerImageOptions)
            binding.bannerViewPager.setImageViewListener {
                notifyBannerClick(bannerList, bannerEventListener, it)
            }
            // The long-press title toast is wired only outside release builds.
            if (!AppConfig.isReleaseBuild) {
                binding.bannerViewPager.setBannerOnLongClick {
                    showBannerTitle(bannerList, this, it)
                }
            }

            binding.bannerViewPager.setPageChangeListener(
                BannerPageChangeListener(bannerEventListener, bannerList, this)
            )
        }

        if (isStartAutoScroll) {
            binding.bannerViewPager.startAutoScroll()
            binding.bannerViewPager.setAllowAutoScrolling(true)
        } else {
            binding.bannerViewPager.stopAutoScroll()
            binding.bannerViewPager.setAllowAutoScrolling(false)
        }

        binding.cvIndicator.visibility = if (isShowPageNumberIndicator) View.VISIBLE else View.GONE

        // Resets the counter to the first page on every bind; BannerPageChangeListener rewrites it
        // on each page change.
        binding.tvIndicator.text = "1/${bannerList.size}"
    }

    private fun notifyBannerClick(bannerList: List<Banner>, bannerEventListener: BannerEventListener, pos: Int) {
        // Pager positions grow past the list size; with 3 banners, position 7 maps to index 1.
        val banner = bannerList[pos % bannerList.size]
        bannerEventListener.onBannerClick(banner)
    }

    private fun showBannerTitle(bannerList: List<Banner>, bannerViewHolder: BannerViewHolder, pos: Int) {
        val banner = bannerList[pos % bannerList.size]
        Toast.makeText(bannerViewHolder.binding.root.context, banner.title, Toast.LENGTH_SHORT).show()
    }

    /**
     * Nested rather than inner, so it reaches the indicator through the holder passed in.
     */
    private class BannerPageChangeListener(val bannerEventListener: BannerEventListener,
                                           val bannerList: List<Banner>,
                                           val holder: BannerViewHolder) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            bannerEventListener.onBannerSelected(bannerList[position%(bannerList.size)])
            // Shows a 1-based page number: with 3 banners, position 5 gives index 2 and the text
            // "3/3".
            holder.binding.tvIndicator.text = "${position%(bannerList.size) + 1}/${bannerList.size}"
        }
    }
}
