/*
 * Runtime-retained Moshi qualifier that ImageTypeAdapter.FACTORY looks for on Image-typed values.
 */
package com.norladex.cloudCommunity.api.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class EmptyStringAsNull
