/*
 * Describes the Android update notice settings. Every field has a default, so JSON that lacks any
 * of them still parses, falling back to empty strings.
 */
package com.norladex.cloudCommunity.model.systemsetting

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionUpdateSetting(
    val android: Android = Android(),
) {
    @JsonClass(generateAdapter = true)
    data class Android(
        val downloadUrl: String = "",
        val forcedUpdateVersion: String = "",
        val message: String = "",
        val notifiedUpdateVersion: String = "",
    )

}
