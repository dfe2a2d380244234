/*
 * Adapts onVerifyCodeChanged to a function type, passing the code first and then the phone.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

class VerifyCodeChangedAction(private val viewModel: EventRegisterViewModel) : (String, String) -> Unit {
    override fun invoke(code: String, phone: String) {
        viewModel.onVerifyCodeChanged(code, phone)
    }
}
