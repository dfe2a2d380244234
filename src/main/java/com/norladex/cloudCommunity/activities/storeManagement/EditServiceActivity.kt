package com.norladex.cloudCommunity.activities.storeManagement

import android.app.Activity
import android.content.Intent
import app.binding.EditServiceBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.adapter.CoopStorePagerAdapter
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer
import com.norladex.communityPlus.R

/**
 * Edits a store's offers, one tab each: general (GeneralOfferFragment) and privileged
 * (PrivilegedOfferFragment). Each saved offer replaces the store's offer of its category, and the
 * store goes back to the caller as the "store" extra of the result.
 */
class EditServiceActivity : BaseActivityViewBinding() {
    private lateinit var binding: EditServiceBinding
    private lateinit var store: CoopStore

    override fun getViewBinding(): EditServiceBinding {
        if (!::binding.isInitialized) binding = EditServiceBinding.inflate(layoutInflater)
        return binding
    }

    override fun initIntent() {
        store = intent.getParcelableExtra("store") ?: CoopStore()
    }

    override fun setupToolbar() {
        initToolbar(binding.toolbar, getString(R.string.store_management_offer), 2131165474)
    }

    override fun initViews() {
        binding.viewPager.adapter = CoopStorePagerAdapter(store, supportFragmentManager, lifecycle)
        // The page order of CoopStorePagerAdapter: 0 general, 1 privileged.
        val tabNames = listOf(getString(R.string.coop_store_offer_general), getString(R.string.coop_store_offer_privileged))
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position -> tab.text = tabNames[position] }.attach()
    }

    fun setOfferResult(category: String, storeOffer: StoreOffer) {
        store.storeOffers = store.storeOffers.filter { it.category != category } + storeOffer
        setResult(Activity.RESULT_OK, Intent().putExtra("store", store))
    }
}
