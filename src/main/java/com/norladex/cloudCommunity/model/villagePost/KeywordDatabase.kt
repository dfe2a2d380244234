/*
 * Declares the Room database for Keyword rows at schema version 3, with no schema export, and
 * exposes its DAO.
 */
package com.norladex.cloudCommunity.model.villagePost

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Keyword::class], version = 3, exportSchema = false)
abstract class KeywordDatabase : RoomDatabase() {
    /**
     * <summary>
     * 获取关键词 Dao
     * </summary>
     */
    abstract fun getKeywordDao(): KeywordDao
}
