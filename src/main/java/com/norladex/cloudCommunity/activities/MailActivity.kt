/*
 * Hosts a two-tab mail screen, with receive and deposit pages, over a view pager whose pages come
 * from MailFragmentAdapter, plus a toolbar item that fetches a personal mail barcode. The binding
 * is inflated in onCreate and handed to the base class through getViewBinding. initData wires the
 * tabs and picks the starting page from the intent extra under INTENT_KEY_TAG. Selecting the
 * barcode item calls UserService, and its callback shows either a BarCodeDialog with the code or
 * the error message.
 */
package com.norladex.cloudCommunity.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norladex.cloudCommunity.adapter.MailFragmentAdapter
import com.norladex.cloudCommunity.dialog.BarCodeDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.UserService
import com.norladex.communityPlus.R
import databinding.ActivityMailBinding

class MailActivity : BaseActivityViewBinding() {

    lateinit var binding: ActivityMailBinding
    lateinit var barCodeMenuItem: MenuItem

    companion object {
        /**
         * Extra key read in initData, where only the value "sender" opens the deposit tab.
         */
        const val INTENT_KEY_TAG = "tag"
    }

    override fun getViewBinding(): ActivityMailBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // getViewBinding returns this lateinit field, so it is assigned before super.onCreate
        // runs, because reading it earlier would throw.
        binding = ActivityMailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
        super.initToolbar(binding.toolbar, getString(R.string.service_tab_titles_mail), R.drawable.btn_nav_back)
    }

    override fun initViews() {
    }

    override fun initData() {
        binding.viewPager.adapter = MailFragmentAdapter(this)
        // Swiping is disabled, so pages change only through the tabs or from code.
        binding.viewPager.isUserInputEnabled = false

        val tabTitles = listOf<String>(getString(R.string.mail_tab_receive),
                getString(R.string.mail_tab_deposit))
        val tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.viewPager) { tab: TabLayout.Tab, position: Int -> createLeftTab(tab, position, tabTitles) }
        tabLayoutMediator.attach()
        // 根據 intent 顯示不同 tab
        val intent: Intent? = intent
        // A missing intent or extra gives false and keeps page 0 (receive), while "sender" selects
        // index 1, which is the deposit title in tabTitles.
        val isSender = intent?.getStringExtra(INTENT_KEY_TAG)?.equals("sender") ?: false
        if (isSender) binding.viewPager.currentItem = 1
    }

    private fun createLeftTab(tab: TabLayout.Tab, position: Int, tabTitles: List<String>) {
        tab.setText(tabTitles[position])
        binding.viewPager.setCurrentItem(tab.position, true);
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_mail, menu)
        barCodeMenuItem = menu.findItem(R.id.code_item)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.closeActivity()
        }

        if (item.itemId == R.id.code_item) {
            loadBarCode()
        }

        return true
    }

    override fun onBackPressed() {
        super.closeActivity()
    }

    private fun loadBarCode() {
        UserService.getPersonalMailBarcode { isSuccess, code, errorHandler -> onBarCodeResult(isSuccess, code, errorHandler) }
    }

    private fun onBarCodeResult(isSuccess: Boolean, code: String?, errorHandler: ServiceConstants.ErrorHandler) {
        if (isSuccess) {
            val dialog = BarCodeDialog(this, getString(R.string.bar_code_dialog_title), code)
            // The callback can arrive after the activity has started finishing, and in that case
            // the dialog is skipped rather than shown on a closing window.
            if (!isFinishing) {
                dialog.show()
            }
        } else {
            showErrorMessage(errorHandler.errorMessage)
        }
    }
}
