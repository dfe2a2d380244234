package com.microsoft.clarity.r

import java.lang.reflect.Field
import java.lang.reflect.Method

/** Stand-in (Microsoft Clarity is not served): the reflection caches that [o_2], [n_2] and [m_2] fill: classes by name, methods and fields by (class, member) name. */
object p_2 {
    @JvmField val a = HashMap<String, Class<*>>()
    @JvmField val b = HashMap<Pair<String, String>, Method>()
    @JvmField val c = HashMap<Pair<String, String>, Field>()
}
