/*
 * Geocodes an address string to its first matching Address. It runs either as a suspending call on
 * the IO dispatcher or as a callback from a one-thread executor. Both give null, or a failed
 * result, when nothing matches or the geocoder throws.
 */
package com.norladex.cloudCommunity.model.googleplace

import android.location.Address
import android.location.Geocoder
import com.norladex.cloudCommunity.model.ServiceConstants
import callback.ResultCallback
import callback.onResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

class FreeGoogleLocationService {

    suspend fun addressToLatLng(geoCoder: Geocoder, address: String): Address? {
        return withContext(Dispatchers.IO) {
            try {
                // An empty result list makes it[0] throw, and the catch below turns that into
                // null.
                geoCoder.getFromLocationName(address, 1)?.let {
                    return@withContext it[0]
                } ?: run {
                    return@withContext null
                }
            } catch (e: Throwable) {
                return@withContext null
            }
        }
    }

    fun addressToLatLngCallback(geoCoder: Geocoder, address: String, callback: ResultCallback<*>) {
        val singleThreadPool = Executors.newFixedThreadPool(1)
        singleThreadPool.execute {
            try {
                val location : Address? = geoCoder.getFromLocationName(address, 1)?.let {
                    return@let it[0]
                } ?: run {
                    return@run null
                }
                if (location != null)
                    // The callback is invoked on the executor's thread, not the caller's.
                    callback.onResult(true, location, null)
                else
                    callback.onResult(false, null, ServiceConstants.ErrorHandler())
            } catch (e: Throwable) {
                callback.onResult(false, null, ServiceConstants.ErrorHandler())
            }
        }
        // shutdown lets the queued task still run but accepts no new ones.
        singleThreadPool.shutdown()
    }

}
