package com.norladex.cloudCommunity.mvvmSample

import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.api.converter.NavData
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.notification.NotificationData

/**
 * Example banner response used in this demonstration
 */
@JsonClass(generateAdapter = true)
data class SampleBannerResponse(
    val title: String = "",
    @NavData
    val navData: NotificationData? = null,
    val image: Image? = null,
    val _id: String = ""
)
