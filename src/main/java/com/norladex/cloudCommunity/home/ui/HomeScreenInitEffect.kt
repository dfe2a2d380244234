/*
 * Logs the home page view first, then has the view model load events, but only when an activity is
 * available.
 */
package com.norladex.cloudCommunity.home.ui

import android.app.Activity
import android.content.Context

import analytics.GaTrackHelper

internal suspend fun HomeViewModel.HomeScreenInitEffect(
    context: Context,
    activity: Activity?,
) {
    GaTrackHelper.logHomePageView(context)
    if (activity != null) {
        loadEvents(activity)
    }
}
