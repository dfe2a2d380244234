/*
 * The school search results: a searching state, clearing, the schools found, and request errors.
 */
package contract

import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool

interface SchoolCodeView {
    fun showSearching()
    fun clearResults()
    fun showResults(tuitionSchoolList: List<TuitionSchool>)
    fun handleError(errorHandler: com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler?)
}
