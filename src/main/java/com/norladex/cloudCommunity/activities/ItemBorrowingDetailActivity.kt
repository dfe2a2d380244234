/*
 * Shows one borrowable item passed in through the launching Intent: its name, intro and first
 * image, plus buttons to reserve it or open its how-to page. initViews reads the item once into
 * norvalioItem, and the click handlers and onBackPressed then use it for analytics and navigation.
 * Both buttons open WebviewActivity for a result under the same request code. onActivityResult
 * closes this page when that web page returns RESULT_OK. The binding must be inflated in onCreate
 * before super.onCreate, because getViewBinding hands back that lateinit field.
 */
package com.norladex.cloudCommunity.activities

import analytics.GaTrackHelper
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.model.itemBorrowing.ItemBorrowing
import com.norladex.cloudCommunity.model.itemBorrowing.ItemBorrowingConstants
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.model.web.WebConstants
import com.norladex.communityPlus.R
import app.binding.ActivityItemBorrowingDetailBinding
import com.bumptech.glide.request.target.Target

class ItemBorrowingDetailActivity : BaseActivityViewBinding() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityItemBorrowingDetailBinding

    /**
     * Null until initViews runs, and stays null if the Intent has no "item_borrowing" extra;
     * onBackPressed then logs a null name and id.
     */
    private var norvalioItem: ItemBorrowing? = null

    /**
     * Glide callback that collapses the image view when the first image cannot be loaded, so the
     * layout keeps no empty image slot.
     */
    private class ImageLoadListener(private val binding: ActivityItemBorrowingDetailBinding) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            binding.itemImageView.visibility = View.GONE // hide image when failed
            // Returning true tells Glide the failure is handled, so Glide puts no error drawable
            // into the target.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning false lets Glide set the loaded drawable on itemImageView as usual.
            return false
        }
    }

    override fun getViewBinding(): ActivityItemBorrowingDetailBinding = binding

    /**
     * Nothing to fetch here; the item arrives complete in the Intent and is read in initViews.
     */
    override fun initData() {
    }

    override fun setupToolbar() {
        super.initToolbar(binding.toolbar, getString(R.string.item_borrowing_detail), R.drawable.btn_nav_back)
    }


    override fun initViews() {
        norvalioItem = intent.getParcelableExtra("item_borrowing")

        binding.apply {
            // With no item extra this block is skipped: the texts stay as laid out and neither
            // button gets a click listener.
            norvalioItem?.let { norvalioItem ->
                itemNameTextView.text = norvalioItem.name

                itemDetailTextView.text = norvalioItem.intro

                // getOrNull(0) avoids an index error on an empty image list; a null or empty list
                // falls back to an empty string as the Glide model.
                Glide.with(this@ItemBorrowingDetailActivity)
                    .load(norvalioItem.images?.getOrNull(0)?.url ?: "")
                    .listener(ImageLoadListener(binding))
                    .into(itemImageView)

                reservationButton.setOnClickListener { onReservationClick(norvalioItem, it) }
                // Hidden only when teachingUrl is exactly empty. A null teachingUrl gives null ==
                // 0, which is false, so the button stays visible and a tap only logs the action.
                howToUseButton.visibility = if (norvalioItem.teachingUrl?.length == 0) View.GONE else View.VISIBLE
                howToUseButton.setOnClickListener { onHowToUseClick(norvalioItem, it) }
            }
        }

    }

    private fun onReservationClick(norvalioItem: ItemBorrowing, view: View) {
        GaTrackHelper.logUserAction(
            view.context,
            UserActionLog().setFuncName("lid_lend_item_click"))

        openReservationPage(norvalioItem.objectId)

        // The same page_name is also logged by onBackPressed, so both events share one page label;
        // only func_name tells them apart.
        FirebaseAnalytics.getInstance(this).logEvent(
            "norvalio_store_item", Bundle().apply {
                putString("page_name", "物品說明")
                putString("func_name", "預約借用")
                putString("item_name", norvalioItem.name)
                putString("item_id", norvalioItem.objectId)
            })
    }

    private fun onHowToUseClick(norvalioItem: ItemBorrowing, view: View) {
        GaTrackHelper.logUserAction(
            view.context,
            UserActionLog().setFuncName("lid_item_teach_click"))

        // A null teachingUrl opens nothing, so only the user-action log above is sent.
        norvalioItem.teachingUrl?.let { url ->
            openTeachingUrl(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, since getViewBinding returns this lateinit field and
        // reading it unassigned throws.
        binding = ActivityItemBorrowingDetailBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
    }

    private fun openReservationPage(itemId: String) {
        val intent = Intent(this, WebviewActivity::class.java)
        // Appends itemId and the reload flag to the reservation URL; an item with objectId "abc"
        // gives ...?itemId=abc&<reload key>=false, and Uri.Builder encodes both values.
        val url = Uri.parse(ItemBorrowingConstants.getReservationUrl()).buildUpon()
            .appendQueryParameter("itemId", itemId)
            .appendQueryParameter(WebConstants.URI_KEY_ALLOW_RELOAD, "false")
            .build().toString()

        intent.putExtra("EXTRA_WEBVIEW_URL", url)
        // Started for a result so that onActivityResult can close this page once the reservation
        // page reports RESULT_OK.
        startActivityForResultWithAnimation(intent, REQUEST_CODE_RESERVATION)
    }

    override fun onBackPressed() {
        // The page is finished first, but the event is still logged afterwards, with a null name
        // and id when no item was passed.
        finish()

        FirebaseAnalytics.getInstance(this).logEvent(
            "norvalio_store_item", Bundle().apply {
                putString("page_name", "物品說明")
                putString("func_name", "返回鍵")
                putString("item_name", norvalioItem?.name)
                putString("item_id", norvalioItem?.objectId)
            })
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back-key path, so it logs the same event; all
        // other menu items are reported as unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return false
    }

    private fun openTeachingUrl(url: String) {
        val intent = Intent(this, WebviewActivity::class.java)

        intent.putExtra("EXTRA_WEBVIEW_URL", url)
        // Reuses REQUEST_CODE_RESERVATION, so a RESULT_OK from the how-to page also closes this
        // page.
        startActivityForResultWithAnimation(intent, REQUEST_CODE_RESERVATION)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful result from the opened web page closes this page as well
        if (requestCode == REQUEST_CODE_RESERVATION && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }



    companion object {
        /**
         * Shared by both web pages this activity opens; onActivityResult checks only this value.
         */
        private const val REQUEST_CODE_RESERVATION = 1
    }
}
