/*
 * Declares a keyword school search whose matches come back as a list through a ResultCallback.
 */
package api

import callback.ResultCallback
import com.norladex.cloudCommunity.model.ctbTuition.TuitionSchool

/**
 * Finds schools whose name or code matches a keyword.
 */
interface SchoolSearchApi {
    fun searchSchools(keyword: String, callback: ResultCallback<List<TuitionSchool>>)
}
