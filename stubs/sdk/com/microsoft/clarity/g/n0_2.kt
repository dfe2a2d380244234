package com.microsoft.clarity.g

/** Stand-in (Microsoft Clarity is not served): told how long a traced section took ([com.microsoft.clarity.r.x_2]). */
fun interface n0_2 {
    fun a(section: String, elapsedMillis: Long)
}
