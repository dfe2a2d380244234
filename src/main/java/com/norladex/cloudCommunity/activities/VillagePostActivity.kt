/*
 * Hosts the village announcement list: it titles the toolbar from the logged-in user's contact
 * address and adds a VillagePostListFragment into the single-fragment layout on first creation
 * only.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem
import com.norladex.cloudCommunity.fragment.VillagePostListFragment
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/*
 * 全村公告
 */
@AndroidEntryPoint
class VillagePostActivity : HiltVillagePostActivityBase() {

    override fun getLayoutResId(): Int =
        R.layout.activity_fragment

    @Inject
    lateinit var loginUser: LoginUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // here again would stack a second list.
        if (savedInstanceState == null) {
            setupFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideKeyboardAndFinish()
            }
        }
        // Returns true for every item, so no menu selection reaches the superclass handling.
        return true
    }

    protected fun setupToolbar() {
        val contactAddress = loginUser.contactAddress
        // With no contact address the title is empty; otherwise the parts are joined with no
        // separator, e.g. county "A", district "B", village "C" give "ABC".
        val title = if (contactAddress == null) {
            ""
        } else {
            contactAddress.county + contactAddress.district + contactAddress.village
        }
        toolBarHelper.setTitle(title)
        toolBarHelper.toolBar.setNavigationIcon(R.drawable.ic_arrow_back)
    }

    protected fun setupFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment, VillagePostListFragment::class.java, null)
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        // Back is replaced entirely by closing through the keyboard-hiding finish, skipping the
        // default back handling.
        hideKeyboardAndFinish()
    }
}
