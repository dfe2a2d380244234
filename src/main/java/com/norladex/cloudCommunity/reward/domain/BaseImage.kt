package com.norladex.cloudCommunity.reward.domain

import com.squareup.moshi.JsonClass

/**
 * 图片基础数据类
 * 用于封装图片相关信息
 */
@JsonClass(generateAdapter = true)
data class BaseImage(
    val objectId: String, // 图片对象ID
    val cdnUrl: String, // 图片CDN地址
    val url: String // 图片原始地址
)
