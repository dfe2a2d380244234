/*
 * Qualifier that routes a value through NotificationDataMoshiAdapter's NavData conversion.
 */
package com.norladex.cloudCommunity.api.converter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NavData
