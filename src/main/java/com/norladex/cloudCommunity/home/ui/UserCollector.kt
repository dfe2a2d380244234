/*
 * Reloads home notices each time the flow emits a User; the user value itself is not read, the
 * emission only triggers fetchHomeNotices.
 */
package com.norladex.cloudCommunity.home.ui

import com.norladex.cloudCommunity.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class UserCollector(
    private val model: HomeViewModel
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        handleUser(value)
    }

    private suspend fun handleUser(user: User) {
        model.fetchHomeNotices()
    }
}
