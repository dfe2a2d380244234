/*
 * Shows borrowable items as cards with a name and a rounded thumbnail, and turns taps into view
 * model navigation plus analytics. The list starts empty and is replaced as a whole by
 * updateItemList, which triggers a full rebind. Tapping the reserve button opens the borrowing
 * flow for that item, and tapping elsewhere on the card opens its description. Each path logs one
 * GaTrackHelper action and one Firebase event, norvalio_store_item, carrying page, function, item
 * name and item id.
 */
package com.norladex.cloudCommunity.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBorrowingViewBinding
import analytics.GaTrackHelper
import app.util.DeviceInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.model.itemBorrowing.ItemBorrowing
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.viewModel.ItemBorrowingViewModel
import com.norladex.communityPlus.R

class ItemBorrowingAdapter(private val viewModel: ItemBorrowingViewModel):
    RecyclerView.Adapter<ItemBorrowingAdapter.ItemBorrowingViewHolder>() {
    private var itemList: List<ItemBorrowing> = listOf()

    class ItemBorrowingViewHolder(val binding: ItemBorrowingViewBinding):
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBorrowingViewHolder {
        val viewBinding = ItemBorrowingViewBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false)
        return ItemBorrowingViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Each tap runs in this order: log the user action, ask the view model to open borrowing for
     * the item, then log the Firebase event. The adapter argument is how the view model is
     * reached, and callers pass this adapter.
     */
    private fun onReserveClick(adapter: ItemBorrowingAdapter, item: ItemBorrowing, it: View) {
        GaTrackHelper.logUserAction(
            it.context,
            UserActionLog().setFuncName("li_lend_item_click")
        )
        adapter.viewModel.openItemBorrowing(item)
        FirebaseAnalytics.getInstance(it.context).logEvent("norvalio_store_item", Bundle().apply {
            putString("page_name", "物品借用")
            putString("func_name", "預約借用")
            putString("item_name", item.name)
            putString("item_id", item.objectId)
        })
    }

    /**
     * Follows the same order as onReserveClick, with its own action name. It asks the view model
     * for the item's detail screen instead.
     */
    private fun onItemDetailClick(adapter: ItemBorrowingAdapter, item: ItemBorrowing, it: View) {
        GaTrackHelper.logUserAction(
            it.context,
            UserActionLog().setFuncName("li_item_desc_click")
        )
        adapter.viewModel.openItemBorrowingDetail(item)
        FirebaseAnalytics.getInstance(it.context).logEvent("norvalio_store_item", Bundle().apply {
            putString("page_name", "物品借用")
            putString("func_name", "物品說明")
            putString("item_name", item.name)
            putString("item_id", item.objectId)
        })
    }

    override fun onBindViewHolder(holder: ItemBorrowingViewHolder, position: Int) {
        holder.binding.apply {
            // The item is captured at bind time, so both listeners act on the item this holder was
            // last bound to.
            val item = itemList[position]
            itemNameTextView.text = item.name
            // Uses the first image's thumbnail URL and falls back to an empty string when images
            // is null or empty, or when no URL exists. Load failures show the error drawable, and
            // the corner radius is 5 dp converted to pixels for this device.
            Glide.with(root.context)
                .load(item.images?.getOrNull(0)?.thumbImage?.url ?: "")
                .transform(RoundedCorners(DeviceInfo.getInstance(root.context).intDpToPx(5)))
                .error(R.drawable.shape_click_ripple)
                .into(itemImageView)
            // Listeners are set again on every bind, so a reused holder never acts on an item it
            // showed before.
            reservationButton.setOnClickListener {
                onReserveClick(adapter = this@ItemBorrowingAdapter, item = item, it = it)
            }
            root.setOnClickListener {
                onItemDetailClick(adapter = this@ItemBorrowingAdapter, item = item, it = it)
            }
        }
    }

    /**
     * Keeps the passed list itself, not a copy, and rebinds every row through
     * notifyDataSetChanged.
     */
    fun updateItemList(list : List<ItemBorrowing>) {
        itemList = list
        this.notifyDataSetChanged()
    }
}
