/*
 * Shows SubdocListFragment in the shared fragment layout under the contact title. Both system back
 * and the toolbar home button hide the keyboard and finish the activity.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem
import com.norladex.cloudCommunity.fragment.SubdocListFragment
import com.norladex.communityPlus.R

class ContactWindowActivity : BaseActivity2() {
    override fun getLayoutResId() = R.layout.activity_fragment

    protected fun setupToolbar() {
        toolBarHelper.setTitle(getString(R.string.service_tab_titles_contact))
        toolBarHelper.toolbar.setNavigationIcon(R.drawable.btn_nav_back)
    }

    protected fun addFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment, SubdocListFragment::class.java, null)
        transaction.commit()
    }

    override fun onBackPressed() {
        super.hideKeyboardAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {  // 上頁
            super.hideKeyboardAndFinish()
        }

        // Every item is reported as handled, including items other than home.
        return true
    }
}
