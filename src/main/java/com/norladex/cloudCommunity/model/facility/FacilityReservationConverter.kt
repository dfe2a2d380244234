/*
 * Turns a response body into a list of FacilityReservation by reading it as a JSON array and
 * building one reservation from each element object.
 */
package com.norladex.cloudCommunity.model.facility

import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class FacilityReservationConverter: Converter.Factory() {
    /**
     * The factory hands back this one converter whatever type is asked for and never returns null
     * to decline.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, List<FacilityReservation>> = Convert

    private object Convert: Converter<ResponseBody, List<FacilityReservation>> {
        override fun convert(value: ResponseBody): List<FacilityReservation> {
            val valueStr: String = value.string()
            val arr: JSONArray = JSONArray(valueStr)
            return (0 until arr.length()).toList().map {
                FacilityReservation(arr.getJSONObject(it))
            }.toList()
        }

    }
}
