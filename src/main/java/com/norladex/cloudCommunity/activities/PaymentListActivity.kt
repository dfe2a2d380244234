/*
 * Shows the payment list by placing a PaymentListFragment in the container and passing it the
 * launching intent's extras as arguments. Both back and the toolbar home arrow end the page
 * through finishPage.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.fragment.PaymentListFragment

class PaymentListActivity : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_feed_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            showListFragment()
        }
    }

    override fun onBackPressed() {
        finishPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishPage()
        }
        // After finishing on home, the selection is still passed to the base class.
        return super.onOptionsItemSelected(item)
    }

    protected fun setupToolbar() {
        getToolbarHelper().setTitle(getString(R.string.payment_list_title))
        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.ic_arrow_back)
    }

    protected fun showListFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.fragment_container,
            PaymentListFragment::class.java, intent.extras)
        fragmentTransaction.commit()
    }
}
