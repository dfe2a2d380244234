/*
 * Adapts updateNicknameAsync to a function type, passing the nickname and the completion callback
 * unchanged.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

class NicknameUpdateAction(private val viewModel: EventRegisterViewModel) :
    (String?, () -> Unit) -> Unit {
    override fun invoke(nickname: String?, onDone: () -> Unit) {
        viewModel.updateNicknameAsync(nickname, onDone)
    }
}
