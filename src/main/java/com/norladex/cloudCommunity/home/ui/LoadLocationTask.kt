/*
 * run suspends until the view model's location lookup for the activity completes.
 */
package com.norladex.cloudCommunity.home.ui

import android.app.Activity

class LoadLocationTask(
    private val model: HomeViewModel,
    private val activity: Activity
) {
    suspend fun run() = model.getLocationAsyncForModel(activity).await()
}
