/*
 * run suspends until the view model's address lookup for the stored location completes, then
 * returns its result.
 */
package com.norladex.cloudCommunity.home.ui

import android.app.Activity
import android.location.Location

class LoadDeliveryLocationTask(
    private val model: HomeViewModel,
    private val activity: Activity,
    private val location: Location,
) {
    suspend fun run() = model.fetchAddressForModel(activity, location).await()
}
