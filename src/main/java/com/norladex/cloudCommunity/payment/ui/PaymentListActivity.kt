/*
 * Hosts MaintenanceFeeFragment in a generic fragment layout and passes it the activity's intent
 * extras. It also sets the toolbar title and back icon. Its menu opens the payment record list,
 * and both back navigation paths go through goBack.
 */
package com.norladex.cloudCommunity.payment.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PaymentListActivity: HiltPaymentListActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment
    }

    protected fun setupToolbar() {
        this.toolbarHelper.setTitle(this.getString(R.string.main_tab_titles_maintenance_fee))
        this.toolbarHelper.toolBar.setNavigationIcon(R.drawable.btn_nav_back)
    }

    fun openPaymentRecords() {
        // Passes null to open the record list without a preselected value.
        val intent = PaymentRecordActivity.createIntent(this, null)
        startActivity(intent)
    }

    protected fun showMaintenanceFeeFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = this.intent.extras

        // The activity's extras, which may be null, become the fragment's arguments unchanged.
        transaction.add(R.id.fragment, MaintenanceFeeFragment::class.java, bundle)
        transaction.commit()
    }


    /**
     * Hardware back uses the same goBack path as the toolbar home button.
     */
    override fun onBackPressed() {
        goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setupToolbar()
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            this.showMaintenanceFeeFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_payment, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.goBack()
            return true
        } else if (item.itemId == R.id.action_goto_payment_record_list) {
            // The tap is logged before navigating, and true marks the item as handled.
            GaTrackHelper.logUserAction(this, UserActionLog().setFuncName("mfp_payment_record_click"))
            openPaymentRecords()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
