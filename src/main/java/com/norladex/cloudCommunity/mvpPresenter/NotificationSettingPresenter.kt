/*
 * Saves notification preferences through UserService2. When the server accepts a change, the
 * returned data is loaded into the injected LoginUser. No view is involved, so a failure shows no
 * message and leaves the local user data as it was.
 */
package com.norladex.cloudCommunity.mvpPresenter

import androidx.lifecycle.ViewModel
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.user.LoginUser
import org.json.JSONObject

class NotificationSettingPresenter(private val userService2: UserService2, private val loginUser: LoginUser) :
    ViewModel() {

    /**
     * The mode is sent as an int under the "norvalioEventNoticeMode" setting key.
     */
    fun setNorvalioEventNoticeMode(noticeMethod: Int) {
        userService2.updateUserSettingInt(
            "norvalioEventNoticeMode",
            noticeMethod,
            { isSuccess, result, errorHandler ->
                Companion.onNoticeModeSaved(this, isSuccess, result as JSONObject?, errorHandler)
            })
    }

    /**
     * notifyName is sent as the push setting key exactly as given, with notifyEnable as its value.
     */
    fun setNotifyEnabled(notifyName: String, notifyEnable: Boolean) {
        userService2.updateUserPushSetting(
            notifyName,
            notifyEnable,
            { isSuccess, result, errorHandler ->
                Companion.onNotifySettingSaved(this, isSuccess, result as JSONObject?, errorHandler)
            })
    }


    companion object {

        /**
         * The response body is treated as the new user data. The error handler is not read.
         */
        private fun onNoticeModeSaved(
            presenter: NotificationSettingPresenter,
            isSuccess: Boolean,
            uploadData: JSONObject?,
            errorHandler: ErrorHandler?
        ) {
            if (isSuccess) {
                // update 完成之後就要重新設定 LoginUser
                presenter.loginUser.setUserData(uploadData)
            }
        }

        private fun onNotifySettingSaved(
            presenter: NotificationSettingPresenter,
            isSuccess: Boolean,
            uploadData: JSONObject?,
            errorHandler: ErrorHandler?
        ) {
            if (isSuccess) {
                // update 完成之後就要重新設定 LoginUser
                presenter.loginUser.setUserData(uploadData)
            }
        }
    }
}
