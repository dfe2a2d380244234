/*
 * Gives access to stored keywords: a LiveData list from the DAO and a suspend insert that wraps a
 * name in a Keyword.
 */
package com.norladex.cloudCommunity.repository

import androidx.lifecycle.LiveData
import com.norladex.cloudCommunity.model.villagePost.Keyword
import com.norladex.cloudCommunity.model.villagePost.KeywordDao

class KeywordRepository(private val keywordDao: KeywordDao) {

    val keywordList: LiveData<List<Keyword>> = keywordDao.getKeywordListLiveData()

    suspend fun insertKeyword(name: String) {
        keywordDao.insertKeyword(Keyword(name))
    }
}
