/*
 * Holds one push message decoded by Moshi, with custom qualifiers on the popup setting and
 * navigation data; analyticsStr is the only mutable field.
 */
package com.norladex.cloudCommunity.model.pushContent

import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.api.converter.NavData
import com.norladex.cloudCommunity.api.converter.PopupSettingOrString
import com.norladex.cloudCommunity.model.PopupSetting
import com.norladex.cloudCommunity.model.image.Image
import com.norladex.cloudCommunity.model.notification.NotificationData

import java.util.Date

@JsonClass(generateAdapter = true)
data class PushContent(
        val objectId: String = "",
        val title: String = "",
        val content: String = "",
        val sender: Sender,
        val group: String = "",
        val createdAt: Date,
        @PopupSettingOrString val popupSetting: PopupSetting?,
        var analyticsStr: String = "",
        @NavData val navData: NotificationData?
) {
    /**
     * Yields an empty string when the sender has no portrait image or that image's url is null.
     */
    val iconImageUrl: String
        get() = sender.portraitImage.run { this?.url ?: "" }

    /**
     * True only if a popup setting exists with at least one image.
     */
    fun shouldShowDialogBeforeAction(): Boolean {
        return popupSetting != null && popupSetting.images.isNotEmpty()
    }

    @JsonClass(generateAdapter = true)
    data class Sender(val portraitImage: Image? = null)
}
