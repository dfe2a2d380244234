/*
 * Logs a video banner click to Firebase Analytics with the ad's name, id and a fixed location
 * label. If the context is a MainActivity, it then maps the ad's navigation data and hands the
 * result to that activity.
 */
package com.norladex.cloudCommunity.home.ui

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.activities.MainActivity
import com.norladex.cloudCommunity.videoBanner.domain.VideoBannerAd
import navigation.VideoBannerUrlMapper
import com.google.firebase.analytics.ParametersBuilder

/**
 * Handles video banner click event.
 */
internal class VideoBannerClickHandler(private val context: Context, private val ad: VideoBannerAd) : () -> Unit {

    override fun invoke() {
        FirebaseAnalytics.getInstance(context).logEvent("HomePage_videobanner_click", ParametersBuilder().apply {
            param("banner_name", ad.name)
            param("banner_id", ad.id)
            param("banner_location", "首頁")
        }.bundle)
        // With any other context the click is still logged, but nothing is navigated.
        val mainActivity: MainActivity = context as? MainActivity ?: return
        mainActivity.handleNotificationData(VideoBannerUrlMapper.map(ad.navData))
    }
}
