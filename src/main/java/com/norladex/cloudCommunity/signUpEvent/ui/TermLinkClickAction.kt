/*
 * Function object whose every call only forwards to viewModel.dismissUiEvent.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

class TermLinkClickAction(private val viewModel: EventRegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissUiEvent()
    }
}
