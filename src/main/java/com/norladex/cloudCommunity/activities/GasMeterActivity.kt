/*
 * Shows GasMeterFragment in the shared fragment layout under the gas title. Both back and the
 * toolbar home button hide the keyboard and finish the activity.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem
import com.norladex.cloudCommunity.fragment.GasMeterFragment
import com.norladex.communityPlus.R

class GasMeterActivity : HiltGasMeterActivityBase() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment
    }

    protected fun setupToolbar() {
        toolBarHelper.setTitle(getString(R.string.community_tab_titles_gas))
        toolBarHelper.toolbar.setNavigationIcon(R.drawable.btn_nav_back)
    }

    protected fun addFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment, GasMeterFragment::class.java, null)
        transaction.commit()
    }

    override fun onBackPressed() {
        super.hideKeyboardAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Added only on a fresh start, because after recreation the restored fragment is already
        // in the container.
        if (savedInstanceState == null) {
            addFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {  // 上頁
            super.hideKeyboardAndFinish()
        }
        // Every item is reported as handled, so nothing reaches the superclass handler.
        return true
    }
}
