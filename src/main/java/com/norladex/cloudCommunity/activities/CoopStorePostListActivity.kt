/*
 * Shows CoopStorePostListFragment in the shared fragment layout under the store post title. Back
 * and the toolbar home button both hide the keyboard and finish the activity.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem
import com.norladex.cloudCommunity.fragment.CoopStorePostListFragment
import com.norladex.communityPlus.R

class CoopStorePostListActivity : BaseActivity2() {
    override fun getLayoutResId() = R.layout.activity_fragment

    protected fun setupToolbar() {
        toolBarHelper.setTitle(getString(R.string.store_post_title))
        toolBarHelper.toolbar.setNavigationIcon(R.drawable.btn_nav_back)
    }

    protected fun addFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is added as an instance, with no arguments and no tag.
        transaction.add(R.id.fragment, CoopStorePostListFragment())
        transaction.commit()
    }

    override fun onBackPressed() {
        super.hideKeyboardAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        // Added only on a fresh start, because a recreated activity gets its fragment back from
        // the fragment manager.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {  // 上頁
            super.hideKeyboardAndFinish()
        }

        // Every item, home included after it finishes the activity, is passed to the superclass,
        // and its result is returned.
        return super.onOptionsItemSelected(item)
    }
}
