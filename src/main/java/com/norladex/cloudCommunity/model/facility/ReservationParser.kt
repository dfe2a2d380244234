/*
 * Moshi adapter methods: one reads a JSON string into a one-element reservation list, and the
 * other writes a list back to JSON through Gson.
 */
package com.norladex.cloudCommunity.model.facility

import com.google.gson.Gson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.json.JSONException
import org.json.JSONObject

class ReservationParser {

    @FromJson
    @Throws(JSONException::class)
    fun fromJson(str: String): List<FacilityReservation> {
        return listOf(FacilityReservation(JSONObject(str)))
    }

    @ToJson
    fun toJson(facilityReservation: List<FacilityReservation>): String {
        return Gson().toJson(facilityReservation).toString()
    }
}
