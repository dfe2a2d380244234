/*
 * Shows a terms document that TermsService fetches for the "eventTermName" extra. On success the
 * HTML content loads into the WebView and its title replaces the empty toolbar title; on failure
 * the error goes to handleError.
 */
package com.norladex.cloudCommunity.activities.ctbTuition

import com.norladex.communityPlus.R
import android.os.Bundle
import android.view.View

import app.binding.CtbTuitionTermBinding

import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.model.ServiceTerms.TermsService

class CtbTuitionTermActivity : BaseActivityViewBinding() {
    lateinit var binding: CtbTuitionTermBinding

    override fun initData() {
    }

    override fun initViews() {
        binding.termLoading.visibility = View.VISIBLE
        TermsService.getServiceTerms(intent.getStringExtra("eventTermName")) { isSuccess, serviceTerms, error ->
            if (isSuccess) {
                binding.webView.loadDataWithBaseURL("", serviceTerms.content, "text/html", "UTF-8", "")
                binding.toolbar.mTitleTextView.text = serviceTerms.title
            } else {
                handleError(error)
            }
            // The loading indicator is hidden after both success and failure.
            binding.termLoading.visibility = View.GONE
        }
    }

    override fun getViewBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = CtbTuitionTermBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun setupToolbar() {
        super.initToolbar(binding.toolbar, "", R.drawable.ic_nav_close)
    }
}
