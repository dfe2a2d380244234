/*
 * Edits a cooperative store's opening hours and description. The store arrives as a parcelable
 * "store" extra, its two fields fill the text boxes, and Save sends both values as a JSON object
 * to StoreService. On success the returned store is set as the activity result under the same
 * "store" key and a toast is shown; on failure the error is shown instead. The progress display
 * started on save is hidden in both cases, and the activity stays open until the user closes it.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import analytics.GaTrackHelper
import app.binding.EditStoreInfoBinding
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.StoreService
import com.norladex.cloudCommunity.utils.NewLineBlockingWatcher
import com.norladex.communityPlus.R
import org.json.JSONObject

class EditStoreInfoActivity : BaseActivityViewBinding() {
    override fun getViewBinding(): ViewBinding {
        return binding
    }

    lateinit var binding: EditStoreInfoBinding
    lateinit var store: CoopStore

    override fun initIntent() {
        // Throws when the "store" extra is missing, because every later step reads store.
        store = intent.getParcelableExtra("store")!!
    }

    override fun initViews() {
        binding.openingHoursEditText.setText(store.serviceTimeStr)
        binding.descriptionEditText.setText(store.description)

        binding.openingHoursEditText.addTextChangedListener(NewLineBlockingWatcher(binding.openingHoursEditText))
        binding.descriptionEditText.addTextChangedListener(NewLineBlockingWatcher(binding.descriptionEditText))

        binding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    private fun onSaveClick(view: View) {
        GaTrackHelper.logUserActionByFunc(this, "sbie_save_click")
        // The progress display opened here is closed by handleUpdateResult whatever the outcome.
        showProcessing(false)
        updateStoreInfo(store.objectId)
    }

    private fun updateStoreInfo(storeId: String) {
        val openingHour = binding.openingHoursEditText.text.toString()
        val description = binding.descriptionEditText.text.toString()

        // Both fields are always sent, even when unchanged, and an empty box is sent as an empty
        // string.
        val json = JSONObject().apply {
            put("serviceTimeStr", openingHour) // the Store info attributes
            put("description", description)
        }

        // The callback's store is cast to CoopStore before success is checked, so the callback
        // must supply a CoopStore on failure as well.
        StoreService.updateStoreInfo(storeId, json) { success, returnedStore, error ->
            handleUpdateResult(success, returnedStore as CoopStore, error)
        }
    }

    private fun handleUpdateResult(success: Boolean, returnedStore: CoopStore, error: ServiceConstants.ErrorHandler?) {
        if (success) {
            val data = Intent().apply {
                putExtra("store", returnedStore)
            }
            // The caller receives this result, with the updated store, only when the activity
            // later finishes. A second successful save replaces it.
            setResult(Activity.RESULT_OK, data)

            Toast.makeText(this, getString(R.string.update_success), Toast.LENGTH_SHORT).show()
        } else {
            showError(error)
        }
        hideProgressDialog()
    }

    override fun onBackPressed() {
        // The close event is logged after the finish call has been made.
        finishWithKeyboardHide()
        GaTrackHelper.logUserActionByFunc(this, "sbie_close_click")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = EditStoreInfoBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
        initToolbar(binding.toolbar,
                getString(R.string.store_management_store_info),
                R.drawable.ic_nav_close)
    }
}
