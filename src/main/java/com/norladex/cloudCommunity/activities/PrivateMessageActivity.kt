/*
 * Shows PrivateMessagesFragment in the activity_fragment layout, under a toolbar with a back icon
 * and the messages tab title. The fragment is added only on first creation, because after
 * recreation the fragment manager restores it. Back and the toolbar's home button both hide the
 * keyboard and finish.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem

import com.norladex.cloudCommunity.fragment.PrivateMessagesFragment
import com.norladex.communityPlus.R

// just put a fragment.
class PrivateMessageActivity : BaseToolbarActivity() {

    protected fun setupToolbar() {
        toolBarHelper.setTitle(getString(R.string.service_tab_titles_message))
        toolBarHelper.toolbar.setNavigationIcon(R.drawable.btn_nav_back)
    }

    protected fun setupFragment() {
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.fragment, PrivateMessagesFragment::class.java, null)
            it.commit()
        }
    }

    override fun onBackPressed() {
        hideKeyboardAndFinish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        if (savedInstanceState == null) setupFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideKeyboardAndFinish()
            }
        }
        // Returns true for every item, so all menu selections are treated as handled, not only
        // home.
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment
    }
}
