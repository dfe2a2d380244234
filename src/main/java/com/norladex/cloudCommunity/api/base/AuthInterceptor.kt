/*
 * OkHttp interceptor that sets the login user's token as the Authorization header when the user is
 * valid, and otherwise sends the request unchanged.
 */
package com.norladex.cloudCommunity.api.base

import com.norladex.cloudCommunity.model.user.LoginUser
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val loginUser: LoginUser
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (loginUser.isValidUser) {
            // header() replaces any Authorization value already on the request.
            val builder = chain.request().newBuilder()
                .header("Authorization", loginUser.token)
                .build()
            return chain.proceed(builder)
        }

        return chain.proceed(chain.request())
    }

}
