/*
 * Hosts VillagePostListFragment for one address read from the "address" extra and titles the
 * toolbar with that address. onCreate reads the extra first because both the fragment arguments
 * and the title depend on it. The fragment is only added on a fresh start, since after recreation
 * the fragment manager restores it.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norladex.cloudCommunity.fragment.VillagePostListFragment
import com.norladex.cloudCommunity.model.villagePost.Address
import com.norladex.communityPlus.R

class VillagePostListActivity : InjectableVillagePostListActivity() {

    private var address: Address? = null

    // setup 시작
    protected fun initToolbar() {
        val toolbarHelper = getToolbarHelper()
        // The three parts are joined with no separator; if there is no address, each part prints
        // as "null", because string templates print null values.
        toolbarHelper.setTitle("${address?.county}${address?.district}${address?.village}")
        getToolbarHelper().getToolbar().setTitleTextColor(ContextCompat.getColor(this, R.color.black_text_color))
        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_close)
        getToolbarHelper().getToolbar().setNavigationOnClickListener { finishWithSlideOut() }
    }

    protected fun readAddressFromIntent() {
        val temp = intent.getParcelableExtra<Address>("address")
        if (temp != null) { address = temp }
    }

    protected fun showFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = VillagePostListFragment()
        val currentAddress = address
        // Without an address, the fragment gets no arguments at all.
        if (currentAddress != null) {
            val bundle = Bundle()
            bundle.putParcelable("address", currentAddress)
            fragment.arguments = bundle
        }
        transaction.add(R.id.fragment, fragment)
        transaction.commit()
    }
    // setup 끝

    override fun onBackPressed() {
        finishWithSlideOut()
    }

    // lifecycle 시작
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readAddressFromIntent()
        if (savedInstanceState == null) {
            showFragment()
        }
        initToolbar()
    }
    // lifecycle 끝

    override fun getLayoutResId(): Int {
        return R.layout.activity_fragment
    }
}
