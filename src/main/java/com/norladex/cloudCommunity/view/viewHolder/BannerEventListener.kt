/*
 * Callbacks a banner carousel uses to report taps and page changes.
 */
package com.norladex.cloudCommunity.view.viewHolder

import com.norladex.cloudCommunity.model.banner.Banner

interface BannerEventListener {
    fun onBannerClick(banner: Banner)
    fun onBannerSelected(banner: Banner) {}
}
