/*
 * Provides a toolbar screen titled for voting with a back arrow, where both back and the home
 * arrow close the page through finishPage.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem
import com.norladex.communityPlus.R

class VoteActivity : ToolbarActivity() {

    override val layoutId: Int
        get() = R.layout.activity_vote

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        setupContent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishPage()
        }
        // Every menu selection is reported as handled, though only home triggers an action.
        return true
    }

    override fun onBackPressed() {
        finishPage()
    }

    protected fun setupToolbar() {
        getToolbarHelper().setTitle(getString(R.string.vote_title))
        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.ic_arrow_back)
    }

    protected fun setupContent() {}
}
