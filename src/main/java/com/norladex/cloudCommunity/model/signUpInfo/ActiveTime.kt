package com.norladex.cloudCommunity.model.signUpInfo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both times are free-form strings; no format is checked here.
 */
@Parcelize
data class ActiveTime(
    var end: String,
    var start: String
) : Parcelable
