/*
 * Adapts onSendVerifyClick to a two-string function type, with the phone first and the country
 * code second.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

class SendVerifyAction(private val viewModel: EventRegisterViewModel) : (String, String) -> Unit {
    override fun invoke(phone: String, countryCode: String) {
        viewModel.onSendVerifyClick(phone, countryCode)
    }
}
