/*
 * Holds the rules behind the activity: throttling code requests with a cached expiry timestamp,
 * checking the number's format, calling PhoneVerifyApi and mapping the result onto activity
 * methods. bindView must be called before initialize or sendVerifyCode, because view is lateinit.
 */
package com.norladex.cloudCommunity.activities.Phone.Verify

import androidx.lifecycle.ViewModel
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import com.norladex.communityPlus.R
import callback.ResultCallback
import java.util.Calendar
import javax.inject.Inject

class VerifyPhonePresenter @Inject constructor(
        private val loginUser: LoginUser,
        private val localCacheHelper2: LocalCacheHelper,
        private val model: PhoneVerifyApi
) : ViewModel() {

    lateinit var view: VerifyPhoneActivity

    companion object {
        /**
         * Despite the name, the value is milliseconds: 60 × 3 × 1000 = 180000, the same span the
         * activity adds.
         */
        private const val threeMinsToSecond: Long = 60 * 3 * 1000
    }

    fun sendVerifyCode(phoneNumber: String) {
        if (isInCountdown()) {
            view.showTimeTooShort()
            return
        }

        // The length test runs first, so indexing the first two characters cannot go out of range.
        // "0912345678" passes, while "0812345678" or "091234" shows the wrong-number dialog.
        if (phoneNumber.length < 10 || phoneNumber[0] != '0' || phoneNumber[1] != '9') {
            view.showWrongNumberDialog()
            return
        }

        // On success, the expiry and number are stored and the countdown starts. On failure, the
        // error text is compared with a localized string to choose between the replace-account
        // dialog and a plain message. Loading is hidden on both paths.
        val sendVerifyCodeCallback = ResultCallback<Any?> { success, json, errorHandler ->
            if (success) {
                view.showAlreadySentCode()
                view.gotoVerifyCode()
                val timer = Calendar.getInstance().timeInMillis + threeMinsToSecond
                localCacheHelper2.putLong("VERIFY_PHONE_TIME", timer)
                localCacheHelper2.putString("VERIFY_PHONE_PHONE", phoneNumber)
                view.startTimer(timer)
            } else {
                if (errorHandler?.errorMessage ==
                        view.getString(R.string.verify_phone_already_registered_need_to_replace)) {
                    view.showReplaceAccountDialog()
                } else {
                    view.showMessage(errorHandler?.errorMessage)
                }
            }
            view.hideLoading2()
        }

        view.showLoading2()
        model.requestVerifyCode(phoneNumber, sendVerifyCodeCallback)
    }

    fun bindView(view: VerifyPhoneActivity) {
        this.view = view
    }

    /**
     * The default is the current time, read before the comparison's own clock read, so a missing
     * value always yields false.
     */
    fun isInCountdown(): Boolean =
            localCacheHelper2.getLong("VERIFY_PHONE_TIME", Calendar.getInstance().timeInMillis) >
                Calendar.getInstance().timeInMillis

    /**
     * With no stored expiry, the current time is passed to startTimer, so the countdown starts
     * already expired. A cached number takes priority; otherwise the logged-in user's phone is
     * used.
     */
    fun initialize() {
        view.setListeners()

        //restore time remaining
        val restoredTimer = localCacheHelper2.getLong("VERIFY_PHONE_TIME", Calendar.getInstance().timeInMillis)
        view.startTimer(restoredTimer)

        var phoneNumber: String? = localCacheHelper2.getString("VERIFY_PHONE_PHONE")
        if (phoneNumber!!.isEmpty()){
            phoneNumber = loginUser.phone
        }

        if (phoneNumber!!.isNotEmpty()) view.setPhoneNumber(phoneNumber)
    }
}
