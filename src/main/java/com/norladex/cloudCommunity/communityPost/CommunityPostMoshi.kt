/*
 * Exposes one shared Moshi instance, built on first access, whose Date adapter reads and writes
 * RFC 3339 strings.
 */
package com.norladex.cloudCommunity.communityPost

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

val communityPostMoshi: Moshi by lazy {
    createMoshi()
}

private fun createMoshi(): Moshi {
    return Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .build()
}
