/*
 * Lists the addresses loaded by VillageListViewModel in a vertical RecyclerView and reacts to the
 * view model's one-shot events. Picking an address opens VillagePostListActivity with it under
 * request code 32. When that screen returns, the view model restores its original address and may
 * raise finishActivityEvent, which closes this screen.
 */
package com.norladex.cloudCommunity.activities.villagePost

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VillageListBinding
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.adapter.VillageAddressAdapter
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.villagePost.Address
import com.norladex.cloudCommunity.viewModel.VillageListViewModel

class VillageListActivity : InjectableVillageListActivity() {
    lateinit var binding: VillageListBinding

    private val vm: VillageListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so a base-class call to getViewBinding finds it set.
        binding = VillageListBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun setupToolbar() {
        super.initToolbar(
            binding.toolbar,
            getString(R.string.village_list),
            R.drawable.btn_nav_back,

            )
    }

    /**
     * No intent extras are read.
     */
    override fun initIntent() {

    }

    override fun initViews() {
        // The address list is loaded whenever initViews runs; observeViewModel builds the list once
        // it arrives.
        vm.loadVillageList()
    }

    override fun getViewBinding(): VillageListBinding = binding

    private fun observeViewModel() {
        vm.addressList.observe(this) { addresses ->
            setupRecyclerView(addresses)
        }
        vm.gotoPostListEvent.observe(this) { event ->
            onAddressSelected(event)
        }
        vm.finishActivityEvent.observe(this) { event ->
            onFinishRequested(event)
        }
    }

    private fun setupRecyclerView(addresses: List<Address>?) {
        binding.villageListRecyclerView.layoutManager = LinearLayoutManager(this)
        // Each emission replaces the layout manager and adapter; a null list throws on the !!.
        binding.villageListRecyclerView.adapter = VillageAddressAdapter(addresses!!, vm)
    }

    private fun onAddressSelected(event: Event<Address>) {
        // An event already handled yields null and opens nothing.
        val address = event.getContentIfNotHandled() ?: return
        openVillagePostList(address)
    }

    private fun onFinishRequested(event: Event<Int>) {
        // The Int carried by the event is unused; any unhandled event closes the screen.
        val value = event.getContentIfNotHandled()
        if (value != null) {
            finish()
        }
    }

    private fun openVillagePostList(address: Address?) {
        val intent = Intent(this, VillagePostListActivity::class.java)
        intent.putExtra("address", address)
        // 32 must match the check in onActivityResult.
        startActivityForResult(intent, 32)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code and data are ignored, so any return from the post list triggers the restore
        // and finish check.
        if (requestCode == 32) {
            vm.restoreOriginAddress()
            vm.finishIfSingleOrEmpty()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            exitWithAnimation()
        }
        // Returning true marks every menu item handled, not only home.
        return true
    }

    override fun onBackPressed() {
        exitWithAnimation()
    }
}
