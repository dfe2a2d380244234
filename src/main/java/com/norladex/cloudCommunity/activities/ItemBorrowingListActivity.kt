/*
 * Lists borrowable items in a RecyclerView and sends taps either to a reservation web page or to
 * the item detail page. onCreate builds the adapter around ItemBorrowingViewModel, sets up the
 * toolbar, runs two empty hooks and subscribes to the view model's LiveData. Only after that does
 * it ask the view model to load the list. Navigation happens only when an event's
 * getContentIfNotHandled yields an item. Detail pages receive the item under the "item_borrowing"
 * extra that ItemBorrowingDetailActivity reads.
 */
package com.norladex.cloudCommunity.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.adapter.ItemBorrowingAdapter
import com.norladex.cloudCommunity.model.itemBorrowing.ItemBorrowing
import com.norladex.cloudCommunity.model.itemBorrowing.ItemBorrowingConstants
import com.norladex.cloudCommunity.model.web.WebConstants
import com.norladex.cloudCommunity.viewModel.ItemBorrowingViewModel
import com.norladex.communityPlus.R
import app.binding.ItemListBinding

class ItemBorrowingListActivity : ItemBorrowingListActivityBase() {
    /**
     * Binds the existing contentView on first access, which is setupRecyclerView inside onCreate
     * after super.onCreate.
     */
    private val listBinding by lazy { ItemListBinding.bind(contentView) }

    /**
     * Scoped to this activity by viewModels(), and the same instance is handed to the adapter.
     */
    private val viewModel: ItemBorrowingViewModel by viewModels()

    /**
     * Set in setupRecyclerView, which must run before observeViewModel because the list observer
     * calls updateItemList on it.
     */
    private lateinit var adapter: ItemBorrowingAdapter
    override fun getLayoutResId(): Int
        = R.layout.activity_item_borrowing_list

    protected open fun setupListToolbar() {
        super.initToolbar(listBinding.toolbar.toolbar, getString(R.string.item_borrowing_toolbar_title), R.drawable.btn_nav_back)
    }


    protected open fun setupRecyclerView() {
        listBinding.apply {
            itemListRecyclerView.layoutManager = LinearLayoutManager(this@ItemBorrowingListActivity)
            adapter = ItemBorrowingAdapter(viewModel)
            itemListRecyclerView.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the adapter and toolbar come first, then the hooks, then the observers.
        // The load request comes last, so results reach an adapter that is already attached.
        setupRecyclerView()
        setupListToolbar()
        onPrepareViews()
        onSetupComplete()
        observeViewModel()
        viewModel.loadItemList()
    }

    private fun observeViewModel() {
        // A null list value is ignored; a non-null list replaces the adapter's content.
        viewModel.getItemList().observe(this) { items ->
            items?.let {
                adapter.updateItemList(it)
            }
        }

        viewModel.getItemBorrowingEvent().observe(this) { event ->
            event.getContentIfNotHandled()?.let { item ->
                openReservationWebview(item)
            }
        }

        viewModel.getItemBorrowingDetailEvent().observe(this) { event ->
            event.getContentIfNotHandled()?.let { item ->
                openItemDetail(item)
            }
        }
    }

    private fun openReservationWebview(itemBorrowing: ItemBorrowing) {
        val intent = Intent(this, WebviewActivity::class.java)
        // Builds the same URL as the detail page: the reservation URL plus itemId and a reload
        // flag set to false. It is started without a result, so nothing here reacts when that page
        // closes.
        val url = Uri.parse(ItemBorrowingConstants.getReservationUrl()).buildUpon()
            .appendQueryParameter("itemId", itemBorrowing.objectId)
            .appendQueryParameter(WebConstants.URI_KEY_ALLOW_RELOAD, "false")
            .build().toString()

        intent.putExtra("EXTRA_WEBVIEW_URL", url)
        startActivityFromRight(intent)
    }

    private fun openItemDetail(itemBorrowing: ItemBorrowing) {
        val intent = Intent(this, ItemBorrowingDetailActivity::class.java)
        // Key must match the one ItemBorrowingDetailActivity reads in initViews.
        intent.putExtra("item_borrowing", itemBorrowing)
        startActivityFromRight(intent)
    }

    protected open fun onSetupComplete() {}

    protected open fun onPrepareViews() {}

    /**
     * Logs the back event with only the page and function names, since no single item applies
     * here. Then it hides the keyboard and finishes.
     */
    override fun onBackPressed() {
        FirebaseAnalytics.getInstance(this).logEvent(
            "norvalio_store_item", Bundle().apply {
                putString("page_name", "物品借用")
                putString("func_name", "返回鍵")
            })

        hideKeyboardAndFinish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the toolbar up arrow through onBackPressed so that it logs the same event.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return false
    }
}
