/*
 * Carries one approve-or-reject choice, written by Moshi as {"isApproved": true or false}.
 */
package com.norladex.cloudCommunity.model.vote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteApprove(
    val isApproved : Boolean
)
