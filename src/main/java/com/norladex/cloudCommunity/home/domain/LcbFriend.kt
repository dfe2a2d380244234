/*
 * Describes a friend entry with a required objectId, display text, an optional icon Image, a link,
 * and settings for confirming before it opens.
 */
package com.norladex.cloudCommunity.home.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.norladex.cloudCommunity.model.appIconSetting.AppIconSetting

/**
 * Every property except objectId has a default, so JSON may omit them.
 */
@JsonClass(generateAdapter = true)
data class LcbFriend(
    @Json(name = "objectId")
    val objectId: String,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "subtitle")
    val subtitle: String = "",
    @Json(name = "icon")
    val icon: Image? = null,
    @Json(name = "link")
    val link: String = "",
    @Json(name = "confirmOpen")
    val confirmOpen: AppIconSetting.ConfirmOpenType = AppIconSetting.ConfirmOpenType.no,
    @Json(name = "confirmText")
    val confirmText: String = "",
)
