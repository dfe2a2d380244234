/*
 * Qualifier that routes CommunityRepairState values through CommunityRepairStateConverter; runtime
 * retention lets Moshi read it.
 */
package com.norladex.cloudCommunity.model.communityRepair

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CommunityRepairStateConvert
