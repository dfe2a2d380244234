/*
 * Builds any requested ViewModel by reflection through its public constructor taking one
 * KeywordRepository; a class without such a constructor makes getConstructor throw
 * NoSuchMethodException.
 */
package com.norladex.cloudCommunity.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norladex.cloudCommunity.repository.KeywordRepository

class RepositoryViewModelFactory(private val repository: KeywordRepository) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.getConstructor(KeywordRepository::class.java)
            .newInstance(repository)
    }
}
