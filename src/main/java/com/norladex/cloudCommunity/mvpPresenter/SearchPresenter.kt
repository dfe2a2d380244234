package com.norladex.cloudCommunity.mvpPresenter

import contract.SchoolSearchApi
import contract.SearchContract
import contract.SearchView

import com.norladex.cloudCommunity.model.ServiceConstants

class SearchPresenter(private val view: SearchView, private val model: SchoolSearchApi) : SearchContract {

    private var lastKeyword = ""

    private fun onKeywordSearchResult(keyword: String, success: Boolean, results: List<*>?, error: ServiceConstants.ErrorHandler) {
        if (success) {
            view.showResults(results!!)
            lastKeyword = keyword
            return
        }
        view.handleError(error)
    }

    override fun searchKeyword(keyword: String) {
        // A keyword equal to the last successful one is ignored. lastKeyword changes only on
        // success, so a failed search can be retried.
        if (lastKeyword == keyword) return
        // Keywords shorter than two characters clear the list instead of querying the model.
        if (keyword.length < 2) {
            view.clearResults()
        } else {
            view.showSearching()
            model.searchByKeyword(keyword) { success, results, error ->
                onKeywordSearchResult(keyword, success, results, error)
            }
        }
    }
}
