/*
 * Lets the user pick one community for an office code and returns it to the caller as an activity
 * result. The office code comes from the "officeCode" extra and the list is loaded from
 * EventCommunityService in initData. Until a load succeeds, a tap on the community text only
 * retries the load. After a successful load the same tap opens a NumberPickerDialog whose value
 * changes come back to onValueChange, which stores the index, shows the name and enables the next
 * button. That button sends the chosen EventCommunity back with RESULT_OK and finishes, and back
 * must be pressed twice within 2.5 seconds to leave.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.NumberPicker
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.norladex.cloudCommunity.dialog.NumberPickerDialog
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.eventCommunity.EventCommunity
import com.norladex.cloudCommunity.model.eventCommunity.EventCommunityService
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.communityPlus.R
import databinding.ActivitySelectCommunityBinding
import analytics.GaTrackHelper

class SelectCommunityActivity : BaseActivityViewBinding(), NumberPicker.OnValueChangeListener {

    lateinit var binding: ActivitySelectCommunityBinding
    private var doubleBackToExitPressedOnce = false
    lateinit var list: List<EventCommunity>
    /**
     * Set around each list request so that a retry tap does not start a second load while one is
     * running.
     */
    private var reqeusting = false
    var selectValue = 0
        private set
    /**
     * Empty when the intent has no "officeCode" extra, and passed unchanged to the list request.
     */
    private var officeCode = ""

    override fun getViewBinding(): ActivitySelectCommunityBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySelectCommunityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
    }

    override fun initViews() {
        val intent = intent
        // This retry listener is replaced by setupCommunityClick once a list loads.
        binding.communityTextView.setOnClickListener { view -> onRetryClick(view) }
        officeCode = intent.getStringExtra("officeCode") ?: ""
    }

    private fun onRetryClick(view: View) {

        // The toast shows on every tap, even when a request is already running and no new load
        // starts.
        Toast.makeText(this, R.string.event_loading_toast, Toast.LENGTH_SHORT).show()

        if (!isReqeusting()) this.loadCommunityList()
    }

    override fun initData() {
        loadCommunityList()
    }

    private fun loadCommunityList() {

        setReqeusting(true)

        EventCommunityService.getCommunityList(officeCode) { isSuccess, list, errorHandler -> onCommunityListLoaded(isSuccess, list, errorHandler) }

    }

    private fun onCommunityListLoaded(isSuccess: Boolean, list: List<EventCommunity>, errorHandler: ServiceConstants.ErrorHandler) {

        if (isSuccess) {
            this.list = list
            setupCommunityClick(this.list)
        } else {
            handleError(errorHandler)
        }

        // Cleared after either outcome, so a failed load can be retried by tapping again.
        setReqeusting(false)
    }

    private fun setupCommunityClick(list: List<EventCommunity>) {
        binding.communityTextView.setOnClickListener { showCommunityPicker(list, it) }
    }

    private fun showCommunityPicker(list: List<EventCommunity>, view: View) {
        val actionLog = UserActionLog().addBasicInfo(this).setFuncName("acs_community_click")
        GaTrackHelper.logUserAction(this, actionLog)

        // The picker gets the names in list order and starts at the last chosen index, so picker
        // values map directly to list positions.
        val communityPickerDialog = NumberPickerDialog(getString(R.string.choose_community_title), list.map { it.name }, selectValue)
        communityPickerDialog.valueChangeListener = this
        communityPickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
        communityPickerDialog.show(supportFragmentManager, "community picker")
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, R.string.back_again_to_exit, Toast.LENGTH_SHORT).show()
        // The flag resets after 2500 ms, so a second press counts only within that window.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2500)
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        selectValue = newVal
        binding.communityTextView.text = list.get(newVal).name
        binding.communityTextView.setTextColor(ContextCompat.getColor(this, R.color.primary))
        binding.nextButton.isEnabled = true
        // Each change replaces the listener, so the next button sends the most recently picked
        // index.
        binding.nextButton.setOnClickListener { view -> onNextClick(view, newVal) }
    }

    private fun onNextClick(view: View, value: Int) {
        val actionLog = UserActionLog().addBasicInfo(this).setFuncName("acs_next_btn_click")
        GaTrackHelper.logUserAction(this, actionLog)

        val intent = Intent()
        intent.putExtra("eventCommunity", list.get(value) as Parcelable?)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun isReqeusting(): Boolean {
        return reqeusting
    }

    fun setReqeusting(reqeusting: Boolean) {
        this.reqeusting = reqeusting
    }

}
