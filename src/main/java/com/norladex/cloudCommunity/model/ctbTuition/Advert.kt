package com.norladex.cloudCommunity.model.ctbTuition

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an absent JSON key falls back to an empty string.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Advert(
        val url: String = "",
        val name: String = ""
) : Parcelable
