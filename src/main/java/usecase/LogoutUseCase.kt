/*
 * Clears the signed-in state in a fixed order. The server logout request goes out only for a valid
 * user, and before loginUser.reset wipes that user. The local reset, the cache clear and the
 * removal of analytics properties then follow without waiting for the server. The optional
 * callback runs last, after the local state is gone.
 */
package usecase

import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.LocalCacheHelper

/**
 * Ends the session: tells the server (with the token still set), then forgets the user on this
 * device at once, without waiting for the answer: the signed-in user, the cached user data (keys
 * marked to keep stay) and the user's analytics properties. onLoggedOut runs after that.
 */
class LogoutUseCase(
    private val localCacheHelper: LocalCacheHelper,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val loginUser: LoginUser,
    private val userService: UserService2,
) {
    /**
     * Gives Java callers a no-argument logout() as well.
     */
    @JvmOverloads
    fun logout(onLoggedOut: (() -> Unit)? = null) {
        if (loginUser.isValidUser) {
            userService.logout(null)
        }
        loginUser.reset()
        localCacheHelper.clear()
        for (property in USER_PROPERTIES) {
            // A null value removes the property in Firebase Analytics, so each name listed in
            // USER_PROPERTIES is cleared.
            firebaseAnalytics.setUserProperty(property, null)
        }
        onLoggedOut?.invoke()
    }

    private companion object {
        /** The properties LoginUser.updateUserProperties sets. */
        val USER_PROPERTIES = listOf("community_id", "community_name", "user_object_id", "norvalio_office_code", "user_roles")
    }
}
