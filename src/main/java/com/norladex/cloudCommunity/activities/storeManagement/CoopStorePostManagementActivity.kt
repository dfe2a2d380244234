/*
 * Shows a store's general and time-limited posts in two tabs for editing. The store arrives as the
 * parcelable "store" intent extra, which initIntent reads. initViews then asks StoreService for
 * that store's posts by objectId. The callback either builds the tabbed pager from one post of
 * each type or shows the error.
 */
package com.norladex.cloudCommunity.activities.storeManagement

import android.os.Bundle
import android.view.MenuItem
import app.binding.ActivityPostManageBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.adapter.CoopStorePagerAdapter2
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost
import com.norladex.communityPlus.R
import java.util.ArrayList

class CoopStorePostManagementActivity : BaseActivityViewBinding() {
    lateinit var binding: ActivityPostManageBinding
    lateinit var store: CoopStore

    override fun getViewBinding(): ActivityPostManageBinding =
        binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because getViewBinding returns this lateinit field, and
        // reading it before assignment throws.
        binding = ActivityPostManageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
        initToolbar(
            binding.toolbar,
            getString(R.string.store_management_post),
            R.drawable.btn_nav_back
        )
    }

    override fun initIntent() = readStoreExtra()

    override fun initViews() = loadPosts()

    /**
     * When the "store" extra is absent the activity finishes instead of setting store.
     */
    fun readStoreExtra() {
        this.intent.getParcelableExtra<CoopStore>("store").let {
            if (it != null) {
                this.store = it
            } else {
                finish()
            }
        }
    }

    /**
     * Reads store, so readStoreExtra must already have set it; the untyped response is cast to a
     * nullable list of posts before handling.
     */
    fun loadPosts() {
        StoreService.getPostsOfStore(store.objectId) { isSuccess, response, errorHandler ->
            this.handlePosts(isSuccess, response as ArrayList<CoopStorePost>?, errorHandler)
        }
    }

    private fun handlePosts(
        isSuccess: Boolean,
        response: ArrayList<CoopStorePost>?,
        errorHandler: ServiceConstants.ErrorHandler?
    ) {
        // On success the response is taken as non-null; find keeps only the first post of each
        // type, so later posts with the same type are ignored.
        if (isSuccess) {
            // A post type that is not present yet is edited as an empty post
            val generalPost =
                (response!!.find { it.type == "general" }
                    ?: CoopStorePost(org.json.JSONObject()))
            val timeLimitedPost =
                response.find { it.type == "timeLimited" }
                    ?: CoopStorePost(org.json.JSONObject())

            setupViewPager(generalPost, timeLimitedPost)
        } else {
            showError(errorHandler)
        }
    }

    private fun setupViewPager(generalPost: CoopStorePost, timeLimitedPost: CoopStorePost) {
        val adapter = CoopStorePagerAdapter2(generalPost, timeLimitedPost, supportFragmentManager, lifecycle)

        binding.viewPager.adapter = adapter

        // Titles are looked up by tab position, so position 0 is labelled general and position 1
        // time-limited, the same order the posts are passed to the adapter.
        val tabNames = listOf(
            getString(R.string.coop_store_post_general),
            getString(R.string.coop_store_post_time_limited)
        )

        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
            binding.viewPager.setCurrentItem(tab.position, true)
        }.attach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After handling the home item, the call still falls through and the item is passed on
            // to the superclass.
            onSupportNavigateUp()
        }

        return super.onOptionsItemSelected(item)
    }
}
