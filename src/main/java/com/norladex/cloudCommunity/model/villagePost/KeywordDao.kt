/*
 * Declares Room access to Keyword rows: an insert replaces any row with the same keyword, and
 * reads observe at most ten rows, newest first.
 */
package com.norladex.cloudCommunity.model.villagePost

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface KeywordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKeyword(keyword: Keyword): Unit

    @Query("SELECT * FROM Keyword ORDER BY createAt DESC LIMIT 10 ")
    fun getKeywordListLiveData(): LiveData<List<Keyword>>
}
