/*
 * Wraps an Event so it can be passed in a Parcel, and can tag the event's registration link with
 * UTM parameters. Parceling adds nothing of its own: writeToParcel passes the parcel straight to
 * the Event, and the Parcel constructor reads it back through Event.CREATOR, so both sides must
 * stay in step.
 */
package com.norladex.cloudCommunity.model.signUpInfo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.norladex.cloudCommunity.utils.AnalyticsUtils

data class NorladexEvent(var event: Event) : Parcelable {

    constructor(parcel: Parcel) : this(
            Event.CREATOR.createFromParcel(parcel))

    /**
     * When navData is null, Kotlin skips the whole right-hand side, so no URL is parsed; each call
     * appends a further copy of all five parameters.
     */
    fun addUtmToUrl() {
        event.meta.register.navData?.url = Uri.parse(event.meta.register.navData?.url).buildUpon()
                .appendQueryParameter("utm_campaign", AnalyticsUtils.getUtmCampaign())
                .appendQueryParameter("utm_content", AnalyticsUtils.getUtmContent())
                .appendQueryParameter("utm_medium", AnalyticsUtils.getUtmMedium())
                .appendQueryParameter("utm_source", AnalyticsUtils.getUtmSource())
                .appendQueryParameter("utm_term", AnalyticsUtils.getUtmTerm())
                .toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        event.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NorladexEvent> {
        override fun createFromParcel(parcel: Parcel): NorladexEvent {
            return NorladexEvent(parcel)
        }

        override fun newArray(size: Int): Array<NorladexEvent?> {
            return arrayOfNulls(size)
        }
    }
}
