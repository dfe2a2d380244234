package com.norladex.cloudCommunity.activities.storeManagement

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.activities.BaseActivity2
import com.norladex.cloudCommunity.activities.EditStoreInfoActivity
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants
import com.norladex.communityPlus.R

/**
 * A store owner's hub for one store (the "store" extra, a CoopStore): opens the store info editor,
 * the offers, the posts and the store's image page. A child that returns an updated store under
 * "store" replaces this screen's copy, which is handed back to the caller as the result.
 */
class StoreManagementActivity : BaseActivity2() {
    private lateinit var store: CoopStore
    private lateinit var storeNameTextView: TextView

    override fun getLayoutResId(): Int = R.layout.activity_store_management

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.getParcelableExtra<CoopStore>(CoopStoreConstants.INTENT_KEY_STORE)
        if (extra == null) {
            finish()
            return
        }
        store = extra
        initToolbar(findViewById<Toolbar>(R.id.toolbar), store.name, 2131165474)
        storeNameTextView = findViewById(R.id.storeNameTextView)
        storeNameTextView.text = store.name
        findViewById<View>(R.id.storeInfoButton).setOnClickListener { open(EditStoreInfoActivity::class.java, "sm_store_info_click") }
        findViewById<View>(R.id.storeOfferButton).setOnClickListener { open(EditServiceActivity::class.java, "sm_store_offer_click") }
        findViewById<View>(R.id.storePostButton).setOnClickListener { open(CoopStorePostManagementActivity::class.java, "sm_store_post_click") }
        findViewById<View>(R.id.storeImageButton).setOnClickListener { openStoreImagePage() }
    }

    private fun open(screen: Class<*>, funcName: String) {
        GaTrackHelper.logUserActionByFunc(this, funcName)
        val intent = Intent(this, screen)
        intent.putExtra(CoopStoreConstants.INTENT_KEY_STORE, store)
        startActivityForResultFromRight(intent, REQUEST_EDIT_STORE)
    }

    private fun openStoreImagePage() {
        GaTrackHelper.logUserActionByFunc(this, "sm_store_image_click")
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", CoopStoreConstants.getStoreImageUploadUrl(store.objectId))
        startActivityFromRight(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val updated = data?.getParcelableExtra<CoopStore>(CoopStoreConstants.INTENT_KEY_STORE)
        if (requestCode == REQUEST_EDIT_STORE && resultCode == RESULT_OK && updated != null) {
            store = updated
            storeNameTextView.text = store.name
            setResult(RESULT_OK, Intent().putExtra(CoopStoreConstants.INTENT_KEY_STORE, store))
        }
    }

    override fun onBackPressed() {
        finishWithSlideOut()
    }

    companion object {
        private const val REQUEST_EDIT_STORE = 30
    }
}
