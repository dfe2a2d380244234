/*
 * Drives a phone-number login screen: requestVerifyCode asks PhoneVerifyApi for a code,
 * verifyPhone submits it, and the callbacks route each ResultCallback outcome to PhoneLoginView. A
 * countdown deadline and the phone number are kept in LocalCacheHelper, so restoreVerifyState can
 * resume an open window when the screen is recreated. Once a code is accepted, the user's roles
 * decide whether UserService2 registers the push token, fetches the current user and refreshes the
 * village list. setView must come before any other public call.
 */
package com.norladex.cloudCommunity.activities.Phone.Login

import androidx.lifecycle.ViewModel
import config.AppConfig
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.communityPlus.R
import callback.ResultCallback
import java.util.Calendar
import org.json.JSONObject

class PhoneLoginPresenter(private val loginUser: LoginUser,
                          private val userService2: UserService2,
                          private val localCacheHelper2: LocalCacheHelper,
                          private val model: PhoneVerifyApi) : ViewModel() {
    private val TAG = "PhoneLoginPresenter"
    private var cheatCode = ""

    /**
     * Set by setView; every callback dereferences it, so using the presenter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: PhoneLoginView

    private fun createLoginCallback() : ResultCallback<Any?> {
        // The as? cast turns a payload that is not a JSONObject into null instead of throwing.
        return ResultCallback<Any?> { result, response, error -> onLoginResult(result, response as? JSONObject, error) }
    }

    private fun onLoginResult(result: Boolean, response: JSONObject?, error: ErrorHandler?) {
        if (result) {
            view.onLoginFailure()
        } else {
            view.showErrorMessage(error!!.errorMessage)
        }
    }

    private fun onLoginSuccess(response: JSONObject) {
        // A missing user or roles key ends in the empty catch, after the success message has
        // already been shown.
        try {
            val message = AppConfig.VERSION + " " + view.getString(R.string.prompt_login_success)
            view.showMessage(message)
            val jsonArray = response.getJSONObject("user").getJSONArray("roles")

            // The roles array is turned into text and matched by substring, so any role containing
            // resident passes, e.g. ["resident"] leads to onUserInfoLoaded.
            val userRole = jsonArray.toString()
            // Only accounts with the resident role may log in here
            if (userRole.contains("resident")) {
                view.onUserInfoLoaded(response)
                userService2.registerFirebaseToken()
                userService2.getMe(createLoginCallback())
                userService2.updateUserVillageList()
            } else {
                val message = AppConfig.VERSION + view.getString(R.string.user_login_only)
                view.showMessage(message)
            }
        } catch (e: Exception) {
        }
    }

    private fun onVerifyCodeSent(phone: String, result: Boolean, response: JSONObject?, error: ErrorHandler?) {
        if (result) {
            view.hideProgress()
            // The deadline is three minutes ahead in epoch milliseconds, e.g. now 1,000,000 gives
            // 1,180,000.
            val endTime = 3 * 60 * 1000 + Calendar.getInstance().timeInMillis
            // Persisted so that isVerifyWindowOpen and restoreVerifyState read the same deadline
            // across recreation.
            localCacheHelper2.putLong("VERIFY_PHONE_TIME", endTime)
            localCacheHelper2.putString("VERIFY_PHONE_PHONE", phone)
            view.startCountdown(endTime)

            storeVerifyCode(phone, response!!)
        } else {
            view.showMessage(error!!.errorMessage)
        }
        view.onTimerFinished()
    }

    private fun isVerifyWindowOpen(): Boolean {
        // Defaulting to the current time makes a missing entry not greater than now, so no stored
        // deadline means the window is closed.
        val safeTime = localCacheHelper2.getLong("VERIFY_PHONE_TIME", Calendar.getInstance().timeInMillis)
        return safeTime > Calendar.getInstance().timeInMillis
    }

    private fun storeVerifyCode(phone: String, response: JSONObject) {
        try {
            cheatCode = response.getString("verifyCode")
        } catch (e: Exception) {
        }
    }

    private fun submitVerifyCode(phone: String?, verifyCode: String) {
        view.showProgress()
        model.loginWithPhone(phone, verifyCode,
                ResultCallback<Any?> { result, response, error -> onVerifyCodeResult(result, response as? JSONObject, error) })
    }

    private fun onVerifyCodeResult(result: Boolean, response: JSONObject?, error: ErrorHandler?) {
        if (result) {
            onLoginSuccess(response!!)
        } else if (response == null) {
            view.onLoginSuccess()
        } else {
            view.showErrorMessage(error!!.errorMessage)
        }
        view.onTimerFinished()
    }

    fun setView(view: PhoneLoginView) {
        this.view = view
    }

    fun requestVerifyCode(phoneNumber: String) {
        // While a sent code is still valid, no new request goes out and focus returns to the
        // input.
        if (isVerifyWindowOpen()) {
            view.focusInput()
        } else if (phoneNumber.length >= 10 && phoneNumber[0].toString() == "0" && phoneNumber[1].toString() == "9") {
            val handler = ResultCallback<Any?> { result, response, error -> onVerifyCodeSent(phoneNumber, result, response as? JSONObject, error) }
            view.showProgress()
            model.requestVerifyCodeWithoutToken(phoneNumber, handler)
        } else {
            view.goToNextPage()
        }
    }

    fun verifyPhone(phone: String?, code: String) {
        if (code == "....") {
        }
        submitVerifyCode(phone, code)
    }

    fun restoreVerifyState() {
        view.clearCodeInput()
        if (isVerifyWindowOpen()) {
            val endTime = localCacheHelper2.getLong("VERIFY_PHONE_TIME", Calendar.getInstance().timeInMillis)
                   view.startCountdown(endTime)

            // The !! throws if the cache returns null; an empty cached number falls back to
            // loginUser.phone.
            var phone = localCacheHelper2.getString("VERIFY_PHONE_PHONE")!!
            if (phone.isEmpty()) {
                phone = loginUser.phone
            }
            if (phone.isNotEmpty()) {
                view.showToast(phone)
            }
        }

    }

    companion object {
        private const val fiveMinsToSecond: Long = (3 * 60 * 1000).toLong()
    }
}
