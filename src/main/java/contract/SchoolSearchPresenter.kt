/*
 * Starts a school search for the given keyword.
 */
package contract

interface SchoolSearchPresenter {
    fun searchKeyword(keyword: String)
}
