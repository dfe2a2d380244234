/*
 * Edits the offers of the CoopStore read from the intent and hands the updated store back as the
 * activity result. The pager adapter gets the same store instance that setOfferResult writes into.
 * Each save also resets the result, so on leaving, the caller receives the store with every offer
 * saved so far, from either tab.
 */
package com.norladex.cloudCommunity.activities.storeManagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.binding.EditServiceBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.adapter.CoopStorePagerAdapter
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer
import com.norladex.communityPlus.R

/**
 * Edits a store's offers (the "store" extra, a CoopStore) in two tabs: the general offer and the
 * privileged offer. Each saved offer is put into the store, which goes back to the caller under
 * "store".
 */
class EditServiceActivity : BaseActivityViewBinding() {
    lateinit var binding: EditServiceBinding
    lateinit var store: CoopStore

    override fun getViewBinding(): ViewBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate because getViewBinding returns this lateinit field, and
        // reading it before assignment would throw.
        binding = EditServiceBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun initIntent() {
        // The !! makes a missing "store" extra throw here at creation rather than fail later in
        // initViews.
        store = intent.getParcelableExtra(CoopStoreConstants.INTENT_KEY_STORE)!!
    }

    override fun setupToolbar() {
        initToolbar(binding.toolbar, getString(R.string.store_management_service_list), R.drawable.ic_nav_close)
    }

    override fun initViews() {
        binding.viewPager.adapter = CoopStorePagerAdapter(store, supportFragmentManager, lifecycle)
        // Tab text is chosen by page position: 0 is the general offer and 1 the privileged one, so
        // this order must match the pages of CoopStorePagerAdapter.
        val tabNames = listOf(getString(R.string.store_offer_general), getString(R.string.store_offer_privileged))
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
    }

    fun setOfferResult(category: String, storeOffer: StoreOffer) {
        // Each call replaces the whole result, so saving both tabs and then leaving returns one
        // store that carries both offers.
        store.setOffer(storeOffer)
        setResult(Activity.RESULT_OK, Intent().putExtra(CoopStoreConstants.INTENT_KEY_STORE, store))
    }
}
