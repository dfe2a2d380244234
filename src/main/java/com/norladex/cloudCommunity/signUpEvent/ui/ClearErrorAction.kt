/*
 * Function object that forwards every call to viewModel.clearError and does nothing else.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

class ClearErrorAction(private val viewModel: EventRegisterViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
    }
}
