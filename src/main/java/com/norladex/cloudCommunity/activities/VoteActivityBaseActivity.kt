/*
 * Hosts VoteFragment in the shared fragment layout under the vote tab title with a back icon. The
 * fragment is added only on first creation. Both the back key and the toolbar home button go
 * through navigateBack.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem

import com.norladex.communityPlus.R

import com.norladex.cloudCommunity.fragment.VoteFragment

class VoteActivityBaseActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarTitle()
        // On recreation the fragment manager restores the existing VoteFragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addVoteFragment()
        }
    }

    protected fun setupToolbarTitle() {

        toolbarHelper.setTitle(getString(R.string.community_tab_titles_vote))

        toolbarHelper.toolbar.setNavigationIcon(R.drawable.btn_nav_back)
    }

    protected fun addVoteFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment, VoteFragment::class.java, null)
        // Commits even if the activity state has already been saved, rather than throwing.
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateBack()
        }

        // Returns true for every item, including ones it does not handle.
        return true
    }
}
