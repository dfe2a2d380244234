/*
 * Applies each ViewModel UiEvent to the sign-up screen by opening a web page, showing toasts and
 * setting caller-owned MutableState flags that decide which sections are visible and whether
 * fields are locked. A sent code shows the verify section and timer and locks basic info, while
 * completion or an active cooldown unlocks it again. Completion then either reveals the address
 * form, hiding the verify section and timer, or calls onVerificationComplete at once. invoke is a
 * suspend operator and so must run in a coroutine, although no branch suspends.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.norladex.cloudCommunity.activities.WebviewActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R

class VerifyEventHandler(
    private val context: Context,
    private val onVerificationSuccess: () -> Unit,
    private val onVerificationComplete: () -> Unit,
    private val verifyingPhone: MutableState<String>,
    private val showVerifySection: MutableState<Boolean>,
    private val showTimer: MutableState<Boolean>,
    private val isBasicInfoLocked: MutableState<Boolean>,
    private val remainingSeconds: MutableIntState,
    private val phone: MutableState<String>,
    private val isPhoneLockedByLogin: MutableState<Boolean>,
    private val showAddressForm: MutableState<Boolean>
) {
    suspend operator fun invoke(event: EventRegisterViewModel.UiEvent) {
        when (event) {
            EventRegisterViewModel.UiEvent.Dismissed -> {
                // Opens WebviewActivity on a fixed page, passing the page address and a localized
                // title as extras under the keys the activity reads.
                val startIntent = Intent(context, WebviewActivity::class.java).apply {
                    putExtra(
                        "EXTRA_WEBVIEW_URL",
                        "https://blog.example/2018/10/app_30.html"
                    )
                    putExtra(
                        "EXTRA_WEBVIEW_TITLE",
                        context.getString(R.string.user_law)
                    )
                }
                context.startActivity(startIntent)
            }

            is EventRegisterViewModel.UiEvent.VerifyCodeSent -> {
                verifyingPhone.value = event.phoneNumber
                showVerifySection.value = true
                showTimer.value = true
                // Basic info stays locked until a VerifyCompleted or CooldownActive event unlocks
                // it.
                isBasicInfoLocked.value = true
                // Seeds the countdown from the event, so a value of 60 makes the timer text start
                // at "60s".
                remainingSeconds.intValue = event.remainingSeconds
                Toast.makeText(
                    context,
                    context.getString(R.string.verify_phone_already_send_code),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is EventRegisterViewModel.UiEvent.VerifyCompleted -> {
                // onVerificationSuccess runs before the phone and lock updates below, so it still
                // sees their previous values.
                onVerificationSuccess()
                Toast.makeText(
                    context,
                    context.getString(R.string.verify_code_success),
                    Toast.LENGTH_SHORT
                ).show()

                // Fill in the logged-in user's phone and lock it if present
                LoginUser.getInstance()?.let { user ->
                    phone.value = user.phone ?: ""
                    // A null or blank phone clears the field and leaves it unlocked, and with no
                    // logged-in user both keep their current values.
                    isPhoneLockedByLogin.value = !user.phone.isNullOrBlank()
                }

                // Unlock basic info fields after verification
                isBasicInfoLocked.value = false

                // Only one outcome runs: on the address-form path, onVerificationComplete is not
                // called here.
                if (event.showAddressForm) {
                    // Show the address form and hide the verification section
                    showAddressForm.value = true
                    showVerifySection.value = false
                    showTimer.value = false
                } else {
                    // Finish without the address form
                    onVerificationComplete()
                }
            }

            is EventRegisterViewModel.UiEvent.CooldownActive -> {
                // Unlocks basic info without touching verifyingPhone, the timer or
                // remainingSeconds, and this toast receives the string resource id directly.
                isBasicInfoLocked.value = false
                Toast.makeText(
                    context,
                    R.string.verify_phone_resend_cooldown,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
