/*
 * Drives the tuition payment form as a ViewModel: validateForm toggles the submit button,
 * submitTuition sends the form to CtbTuitionService, and the callback shows a paid receipt or the
 * pending status. view is assigned from outside and must be set before these calls.
 */
package com.norladex.cloudCommunity.mvpPresenter

import androidx.lifecycle.ViewModel

import app.tuition.CtbTuitionService

import contract.CtbTuitionView

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.ctbTuition.CtbTuition
import com.norladex.cloudCommunity.model.ctbTuition.TuitionStatus

class TuitionPresenter(private val model: CtbTuitionService) : ViewModel() {

    lateinit var view: CtbTuitionView

    /**
     * dismissLoading runs after every outcome, so loading ends whether the request succeeded or
     * not.
     */
    private fun onTuitionResult(success: Boolean, data: CtbTuition?, error: ServiceConstants.ErrorHandler) {
        if (success) {
            if (data!!.status == TuitionStatus.paid) {
                view.showPaidReceipt(data)
            } else {
                view.showPendingStatus(data)
            }
        } else {
            view.handleError(error)
        }
        view.dismissLoading()
    }

    fun validateForm(schoolCode: String, tuitionCode: String, termChecked: Boolean, tuitionAmount: String) {
        // The school code must be exactly 10 characters, the other fields only non-empty, and the
        // terms box checked.
        view.setSubmitEnabled(schoolCode.length == 10 && tuitionCode.isNotEmpty() && termChecked && tuitionAmount.isNotEmpty())
    }

    fun getTuitionPaymentUrl() = model.getSchoolCode()

    fun isTestSchool(schoolCode: String) = (schoolCode == "8814600014")

    fun submitTuition(schoolCode: String, tuitionCode: String, tuitionAmount: String) {
        model.submitTuition(schoolCode, tuitionCode, tuitionAmount) { success, data, error ->
            onTuitionResult(success, data, error)
        }
    }

    /**
     * Only stores the code in the model; no request is made here.
     */
    fun checkPaymentStatus(code :String) {
        model.setSchoolCode(code)
    }
}
