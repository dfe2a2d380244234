package com.microsoft.clarity.r

import java.lang.reflect.Field

/**
 * Looks up a declared [Field] by fully-qualified class name and field name.
 * On cache miss, resolves the class via [o_2], reads the declared field,
 * caches it in [p_2.c], then marks it accessible.
 */
class m_2(
    /** Fully-qualified class name of the field's host class. */
    @JvmField val a: String,
    /** Name of the field to look up and cache. */
    @JvmField val b: String,
) : () -> Field {
    override fun invoke(): Field {
        // Cache entries are keyed by the host class name and field name.
        val cacheKey = a to b
        if (p_2.c[cacheKey] == null) {
            // getDeclaredField sees only fields declared on this class, not inherited ones; a miss
            // throws NoSuchFieldException.
            p_2.c[cacheKey] = o_2.a(a).getDeclaredField(b)
            (p_2.c[cacheKey] as Field).isAccessible = true
        }
        return p_2.c[cacheKey] as Field
    }
}
