/*
 * Holds a user record as eight string properties, each defaulting to an empty string so that
 * absent JSON keys still yield an instance.
 */
package com.norladex.cloudCommunity.mvvmSample

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SampleUserResponse(
    val norvalioCommunityCode: String = "",
    val norvalioStoreCode: String = "",
    val _id: String = "",
    val username: String = "",
    val nickname: String = "",
    val fullname: String = "",
    val fullContactAddress: String = "",
    val lastLoggedAt: String = "",
)
