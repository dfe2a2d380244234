/*
 * Shows terms text fetched by name from TermsService, with the terms title in the toolbar and a
 * close button. When the fetch succeeds, the body and title are filled in; when it fails, the
 * error handler is shown. Closing by button or by back logs a distinct user action before
 * finishing. getViewBinding returns the lateinit binding, so onCreate inflates it before
 * super.onCreate; reading it earlier would throw.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.View

import analytics.GaTrackHelper
import app.binding.ReadOnlyTermBinding
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ServiceTerms.ServiceTerms
import com.norladex.cloudCommunity.model.ServiceTerms.TermsService
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog

class ReadOnlyTermsActivity : BaseActivityViewBinding() {
    lateinit var binding: ReadOnlyTermBinding

    /**
     * The terms name comes from the eventTermName extra and is passed on as is, null if absent.
     */
    override fun initData() {
        TermsService.getServiceTerms(intent.getStringExtra("eventTermName")) {
                isSuccess: Boolean, terms: ServiceTerms, errorHandler: ServiceConstants.ErrorHandler ->
            updateTermsView(this, isSuccess, terms, errorHandler)
        }
    }

    /**
     * On failure the text and title keep whatever they showed before, and only the error is
     * displayed.
     */
    private fun updateTermsView(activity: ReadOnlyTermsActivity,
                                isSuccess: Boolean,
                                terms: ServiceTerms,
                                errorHandler: ServiceConstants.ErrorHandler) {
        if (isSuccess) {
            activity.binding.lawTextView.text = terms.content
            activity.binding.toolbar.mTitleTextView.text = terms.title
        } else {
            activity.showError(errorHandler)
        }
    }

    override fun getViewBinding(): ReadOnlyTermBinding {
            return binding
        }

    override fun setupToolbar() {
        // The title starts empty and is set by updateTermsView when the terms arrive.
        super.initToolbar(binding.toolbar, "", -1)
    }

    private fun setupClickListeners() {
        val activity: ReadOnlyTermsActivity = this
        binding.button.setOnClickListener { activity.onCloseClick(this, it) }
    }

    override fun initViews() {}

    /**
     * Logs lua_close_click before finishing, separate from the back key's lua_back_click.
     */
    private fun onCloseClick(activity: ReadOnlyTermsActivity, view: View) {
        GaTrackHelper.logUserAction(activity, UserActionLog()
            .setFuncName("lua_close_click"))
        activity.finish()
    }

    override fun onBackPressed() {
        GaTrackHelper.logUserAction(this, UserActionLog()
            .setFuncName("lua_back_click"))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ReadOnlyTermBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setupClickListeners()
    }
}
