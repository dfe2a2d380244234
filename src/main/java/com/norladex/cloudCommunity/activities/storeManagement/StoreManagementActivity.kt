/*
 * Runs one store's management screen while holding two copies of the store. The first is store,
 * the CoopStore from the intent, which the info, offer and post editors receive and may hand back.
 * The second is storeRecord, the full Store fetched by StoreService.getStore, which the service
 * list, assistant list and exchange screens receive. Both travel under the same "store" key, one
 * as a parcelable and one as a serializable, and onActivityResult tells them apart only by request
 * code. Only a returned CoopStore changes the result this screen sets for its own caller.
 */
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
import com.norladex.cloudCommunity.model.cooperativeStore.Store
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService
import com.norladex.cloudCommunity.model.cooperativeStore.serviceInfo.ServiceInfo
import com.norladex.communityPlus.R

/**
 * A store owner's hub for one store (the "store" extra, a CoopStore): opens the store info editor,
 * the offers, the posts and the store's image page. A child that returns an updated store under
 * "store" replaces this screen's copy, which is handed back to the caller as the result.
 * The store's service info, assistants and redemption code belong to its full record (a Store),
 * read when the hub opens; their buttons work once it has arrived.
 */
class StoreManagementActivity : BaseActivity2() {
    /**
     * Assigned in onCreate before any listener is wired; when the extra is missing, the activity
     * finishes instead of using this field.
     */
    private lateinit var store: CoopStore
    private lateinit var storeNameTextView: TextView
    /**
     * Stays null until getStore succeeds, and for good if the load fails, so until then the three
     * record buttons do nothing.
     */
    private var storeRecord: Store? = null

    override fun getLayoutResId(): Int = R.layout.activity_store_management

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.getParcelableExtra<CoopStore>(CoopStoreConstants.INTENT_KEY_STORE)
        // With no store there is nothing to manage, so the activity finishes and returns before
        // any lateinit field is touched.
        if (extra == null) {
            finish()
            return
        }
        store = extra
        initToolbar(findViewById<Toolbar>(R.id.toolbar), store.name, R.drawable.btn_nav_back)
        storeNameTextView = findViewById(R.id.storeNameTextView)
        storeNameTextView.text = store.name
        findViewById<View>(R.id.storeInfoButton).setOnClickListener { open(EditStoreInfoActivity::class.java, "sm_store_info_click") }
        findViewById<View>(R.id.storeOfferButton).setOnClickListener { open(EditServiceActivity::class.java, "sm_store_offer_click") }
        findViewById<View>(R.id.storePostButton).setOnClickListener { open(CoopStorePostManagementActivity::class.java, "sm_store_post_click") }
        findViewById<View>(R.id.storeImageButton).setOnClickListener { openStoreImagePage() }
        findViewById<View>(R.id.storeServiceButton).setOnClickListener { openWithRecord(StoreManagementServiceListActivity::class.java, "sm_store_service_click") }
        findViewById<View>(R.id.storeAssistantButton).setOnClickListener { openWithRecord(StoreAssistantListActivity::class.java, "sm_store_assistant_click") }
        findViewById<View>(R.id.storeExchangeButton).setOnClickListener { openWithRecord(ExchangeActivity::class.java, "sm_store_exchange_click") }
        // The record arrives through a callback, possibly after the buttons above are already
        // tappable; a failure only shows the error and leaves storeRecord null.
        StoreService.getStore(store.objectId) { success, record, errorHandler ->
            if (success) storeRecord = record else showError(errorHandler)
        }
    }

    private fun openWithRecord(screen: Class<*>, funcName: String) {
        // A tap before the record has loaded is dropped, with no logging and no feedback to the
        // user.
        val record = storeRecord ?: return
        GaTrackHelper.logUserActionByFunc(this, funcName)
        val intent = Intent(this, screen)
        intent.putExtra(CoopStoreConstants.INTENT_KEY_STORE, record)
        // REQUEST_EDIT_RECORD tells onActivityResult to read the reply as a Store or a ServiceInfo
        // rather than as a CoopStore.
        startActivityForResultFromRight(intent, REQUEST_EDIT_RECORD)
    }

    private fun open(screen: Class<*>, funcName: String) {
        GaTrackHelper.logUserActionByFunc(this, funcName)
        val intent = Intent(this, screen)
        intent.putExtra(CoopStoreConstants.INTENT_KEY_STORE, store)
        // The info, offer and post editors share one request code because each of them may return
        // an updated CoopStore under the same key.
        startActivityForResultFromRight(intent, REQUEST_EDIT_STORE)
    }

    private fun openStoreImagePage() {
        GaTrackHelper.logUserActionByFunc(this, "sm_store_image_click")
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("EXTRA_WEBVIEW_URL", CoopStoreConstants.getStoreImageUploadUrl(store.objectId))
        // Started without a request code, so nothing done on the web page updates store here.
        startActivityFromRight(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled children and empty replies leave both copies and the result untouched.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == REQUEST_EDIT_RECORD) {
            // The assistant list returns the updated record; the service list only its service info.
            val record = data.getSerializableExtra(CoopStoreConstants.INTENT_KEY_STORE) as Store?
            val serviceInfo = data.getSerializableExtra(CoopStoreConstants.INTENT_KEY_SERVICE_INFO) as ServiceInfo?
            if (record != null) storeRecord = record
            // This only patches a record that has already loaded; if storeRecord is still null,
            // the returned service info is dropped.
            if (serviceInfo != null) storeRecord?.serviceInfo = serviceInfo
        }
        // A record reply yields null here, so it never replaces the CoopStore or this screen's
        // result.
        val updated = if (requestCode == REQUEST_EDIT_STORE) data.getParcelableExtra<CoopStore>(CoopStoreConstants.INTENT_KEY_STORE) else null
        if (updated != null) {
            store = updated
            storeNameTextView.text = store.name
            // Set again on every update, so the caller gets the newest copy; if no child ever
            // returned a store, this screen sets no result.
            setResult(RESULT_OK, Intent().putExtra(CoopStoreConstants.INTENT_KEY_STORE, store))
        }
    }

    override fun onBackPressed() {
        // Back always leaves through finishWithSlideOut instead of the default back handling.
        finishWithSlideOut()
    }

    companion object {
        /**
         * The two codes must stay distinct, because onActivityResult branches on them.
         */
        private const val REQUEST_EDIT_STORE = 30
        private const val REQUEST_EDIT_RECORD = 31
    }
}
