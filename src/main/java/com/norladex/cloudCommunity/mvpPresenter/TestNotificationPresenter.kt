/*
 * Asks AppInfoService for a test notification and tells the view whether it worked; the JSON
 * response reaches the handler but is not read.
 */
package com.norladex.cloudCommunity.mvpPresenter

import contract.AppInfoPresenter
import contract.AppInfoView

import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.appInfo.AppInfoService

import org.json.JSONObject

class TestNotificationPresenter(private val view: AppInfoView) : AppInfoPresenter {

    /**
     * Success shows the confirmation; any failure hands the error object to the view unchanged.
     */
    private fun onTestNotificationResult(success: Boolean, response: JSONObject?, error: ServiceConstants.ErrorHandler) {
        if (success) view.showTestSuccess() else view.handleError(error)
    }

    override fun sendTestNotification() {
        AppInfoService.requestTestNotification { success, response, error ->
            onTestNotificationResult(success, response, error)
        }
    }
}
