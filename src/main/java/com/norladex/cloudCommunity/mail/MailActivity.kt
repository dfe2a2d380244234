/*
 * Hosts a two-tab mail pager with a back button and a menu action that fetches a personal mail
 * barcode and shows it in a dialog. onCreate calls loadArguments, setupToolbar25, setupListeners
 * and setupViewPager in that order. The binding is created from contentView on first access, which
 * happens inside those setup calls. setupViewPager links the tabs to the pager and, when the
 * launching intent carries the tag "sender", opens the second page. The back key and the home menu
 * item both end in hideKeyboardAndFinish.
 */
package com.norladex.cloudCommunity.mail

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.binding.TabsPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.dialog.BarcodeDialog
import com.norladex.communityPlus.R
import javax.inject.Inject

class MailActivity : MailActivityBase() {
    companion object {
        /**
         * Intent extra key read in setupViewPager; only the value "sender" changes the starting
         * page.
         */
        const val INTENT_KEY_TAG = "tag"
    }

    private val binding by lazy {
        TabsPagerBinding.bind(contentView)
    }

    @Inject
    lateinit var userService2: UserService2

    override fun getLayoutResId() = R.layout.activity_mail

    fun setupToolbar25() {
        // The last argument is a drawable resource id
        initToolbar(binding.toolbar.toolbar, getString(R.string.service_tab_titles_mail), R.drawable.btn_nav_back)
    }

    fun loadArguments() {
    }

    fun setupListeners() {
    }

    fun setupViewPager() {
        fun setupTab(values: List<String>, tab: TabLayout.Tab, position: Int) {
            tab.setText(values[position])
            // The mediator calls this for each position, so besides setting the title it also
            // moves the pager to that tab's position.
            binding.viewPager.setCurrentItem(tab.position, true)
        }
        binding.viewPager.run {
            adapter = MailPagerAdapter(this@MailActivity)
            // With swiping off, pages change only through the tabs or setCurrentItem calls.
            isUserInputEnabled = false
        }
        // List order must match page positions: 0 is receive and 1 is deposit. setupTab indexes
        // this list by position, so it needs an entry for every adapter page.
        val tabTitles = listOf(
            getString(R.string.mail_tab_receive),
            getString(R.string.mail_tab_deposit))
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            setupTab(tabTitles, tab, position)
        }.attach()

        // A missing intent, a missing extra or any other tag leaves the pager on page 0.
        intent?.getStringExtra(INTENT_KEY_TAG)?.let {
            if (it.equals("sender")) {
                binding.viewPager.setCurrentItem(1)
            }
        }
    }

    private fun requestCode() {
        // The barcode is used only on success; on failure the error handler's message is shown
        // instead.
        userService2.getPersonalMailBarcode { success, barcode, errorHandler ->
            fun handleSuccess() {
                val barcodeDialog = BarcodeDialog(this, getString(R.string.bar_code_dialog_title), barcode)
                // Keeps the dialog from being shown on an activity that is already finishing.
                if (!isFinishing) {
                    barcodeDialog.show()
                }
            }
            when {
                success -> handleSuccess()
                else -> showMessage(errorHandler.errorMessage)
            }
        }
    }


    override fun onBackPressed() {
        hideKeyboardAndFinish()
    }

    // Activity Lifecycles override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadArguments()
        setupToolbar25()
        setupListeners()
        setupViewPager()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu items for use in the action bar
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_mail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both ids are checked independently, and true is returned for every item, so even items
        // matching neither id count as handled.
        if (item.itemId == android.R.id.home) {
            hideKeyboardAndFinish()
        }
        if (item.itemId == R.id.code_item) {
            requestCode()
        }
        return true
    }

}
