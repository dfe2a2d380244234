package com.microsoft.clarity.r

import java.lang.reflect.Method

/**
 * Looks up a declared [Method] by fully-qualified class name, method name,
 * and parameter types. On cache miss, resolves the class via [o_2],
 * retrieves the declared method, caches it in [p_2.b], then marks it accessible.
 */
class n_2(
    /** Fully-qualified class name of the method's host class. */
    @JvmField val a: String,
    /** Name of the method to look up and cache. */
    @JvmField val b: String,
    /** Parameter types used for overload resolution via [Class.getDeclaredMethod]. */
    @JvmField val c: Array<out Class<*>>,
) : () -> Method {
    override fun invoke(): Method {
        // Cache entries are keyed by the host class name and the method name with its parameter types.
        val cacheKey = a to (b + c.joinToString(",", "(", ")") { it.name })
        if (p_2.b[cacheKey] == null) {
            val cls = o_2.a(a)
            // getDeclaredMethod needs the exact parameter types and ignores inherited methods; a
            // miss throws NoSuchMethodException, which [o_2] turns into null.
            p_2.b[cacheKey] = cls.getDeclaredMethod(b, *c)
            (p_2.b[cacheKey] as Method).isAccessible = true
        }
        return p_2.b[cacheKey] as Method
    }
}
