/*
 * Sends one fixed event name through GaTrackHelper each time logAction runs, and implements
 * Parcelable so it can be passed in a Bundle.
 */
package logger

import analytics.GaTrackHelper
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.norladex.cloudCommunity.fragment.ActionLogger

/**
 * Logs the save of the contact address page ("cae_": contact address edit, as its close click).
 */
class AddressEditLogger : ActionLogger {
    override fun logAction(context: Context) {
        GaTrackHelper.logUserActionByFunc(context, "cae_save_click")
    }

    override fun describeContents(): Int = 0

    /**
     * The class holds no state, so nothing is written. CREATOR just builds a fresh instance, which
     * is equivalent to the one sent.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressEditLogger> {
            override fun createFromParcel(parcel: Parcel) = AddressEditLogger()

            override fun newArray(size: Int) = arrayOfNulls<AddressEditLogger>(size)
        }
    }
}
