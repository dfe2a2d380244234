/*
 * Runs school keyword searches for the view: searchKeyword filters the input and starts an
 * asynchronous model query, and the callback passes the outcome to showResults or handleError,
 * sharing lastKeyword between both paths.
 */
package com.norladex.cloudCommunity.mvpPresenter

import api.SchoolSearchApi
import contract.SchoolSearchPresenter
import contract.SchoolCodeView

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool

class SearchPresenter(private val view: SchoolCodeView, private val model: SchoolSearchApi) : SchoolSearchPresenter {

    /**
     * Set only after a successful search, so repeating a keyword that failed or was cleared sends
     * it again.
     */
    private var lastKeyword = ""

    private fun onKeywordSearchResult(keyword: String, success: Boolean, results: List<TuitionSchool>?, error: ServiceConstants.ErrorHandler?) {
        if (success) {
            view.showResults(results!!)
            lastKeyword = keyword
            return
        }
        view.handleError(error)
    }

    override fun searchKeyword(keyword: String) {
        if (lastKeyword == keyword) return
        // Keywords of 0 or 1 characters, such as "a", clear the list without a request, while "ab"
        // searches.
        if (keyword.length < 2) {
            view.clearResults()
        } else {
            view.showSearching()
            model.searchSchools(keyword) { success, results, error ->
                onKeywordSearchResult(keyword, success, results, error)
            }
        }
    }
}
