package com.norladex.cloudCommunity.model.villagePost

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * <summary>
 * 搜索关键词记录，createAt 默认为当前时间
 * </summary>
 */
@Entity
data class Keyword(
    @PrimaryKey val keyword: String,
    val createAt: Long = System.currentTimeMillis()
)
