package com.norladex.cloudCommunity.model.widgets

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * With every parameter defaulted, Gson can construct it and absent fields keep these values.
 */
@Parcelize
data class Widget(
        val item: String = "Google",
        val title: String = "Google",
        val url: String = "http://google.com/"
) : Parcelable
