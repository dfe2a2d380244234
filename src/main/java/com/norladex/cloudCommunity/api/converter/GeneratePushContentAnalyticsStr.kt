/*
 * Qualifier that routes a push-content list through PushContentMoshiAdapter.
 */
package com.norladex.cloudCommunity.api.converter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class GeneratePushContentAnalyticsStr
