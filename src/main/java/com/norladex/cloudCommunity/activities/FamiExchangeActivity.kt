/*
 * Shows one gift box's name, expiry date, pin code and a CODE_39 barcode of its gift barcode
 * string. It sets window brightness to full while the activity is resumed and restores the saved
 * level on pause. initIntent fills the views, so the binding is inflated before super.onCreate.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.binding.FamiExchangeBinding
import com.norladex.cloudCommunity.model.giftbox.GiftBox
import com.norladex.communityPlus.R

class FamiExchangeActivity : BaseActivityViewBinding() {
    companion object {
        /**
         * The key stays private and is exposed read-only through giftBoxIntentKey for callers that
         * build the intent.
         */
        private val INTENT_KEY_GIFTBOX = "giftbox"
        val giftBoxIntentKey get() = INTENT_KEY_GIFTBOX
    }

    override fun getViewBinding(): FamiExchangeBinding {
        return binding
    }

    lateinit var binding: FamiExchangeBinding

    override fun initIntent() {
        val giftBox = intent?.getParcelableExtra<GiftBox>(INTENT_KEY_GIFTBOX)
        // Without a gift box the activity finishes and returns before any view is filled.
        if (giftBox == null) {
            finish()
            return
        }

        binding.giftItemTextview.text = giftBox.name
        binding.giftDueDateTextview.text = getString(R.string.fami_due_date, giftBox.getExpiredDate("yyyy/MM/dd"))
        binding.giftPinCodeTextView.text = giftBox.giftReference.giftCode
        try {
            // Encodes at 210 by 69 pixels. Any failure in encoding, bitmap creation or loading is
            // swallowed, which leaves the image empty while the text fields stay filled.
            val bitMatrix = MultiFormatWriter().encode(giftBox.giftReference.giftBarcode, BarcodeFormat.CODE_39, 210, 69)
            val barcodeBitmap = BarcodeEncoder().createBitmap(bitMatrix)
            Glide.with(this).load(barcodeBitmap).into(binding.barcodeImageView)
        } catch (ignore: Throwable) {

        }
    }

    /**
     * Holds the window brightness saved in onResume and put back in onPause. It is 0 only until
     * the first onResume.
     */
    private var currentBrightness: Float = 0f

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FamiExchangeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()

        window.attributes.let {
            it.screenBrightness = currentBrightness
            // Assigning the attributes back is what applies the change; changing the returned
            // object alone does not update the window.
            window.attributes = it
        }
    }

    override fun onResume() {
        super.onResume()

        window.attributes.let {
            // The current value is saved before it is overwritten, so onPause restores what the
            // window had before, not 1.
            currentBrightness = it.screenBrightness
            it.screenBrightness = 1f
            window.attributes = it
        }
    }

    override fun setupToolbar() {
        initToolbar(binding.toolbar,
                getString(R.string.fami_gift_exchange_title),
                R.drawable.ic_nav_close)
    }
}
