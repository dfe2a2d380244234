package com.microsoft.clarity.r

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection helper that caches Class, Method, and Field lookups.
 *
 * First call with given names populates the caches. Subsequent calls return
 * cached objects without re-resolving. Methods and Fields are
 * made accessible via setAccessible(true).
 */
object o_2 {

    /**
     * Find a class by fully-qualified name. Caches the result for reuse.
     *
     * @param name fully-qualified class name
     * @return the Class object
     * @throws ClassNotFoundException if the class cannot be found
     */
    @JvmStatic
    @Throws(ClassNotFoundException::class)
    fun a(name: String): Class<*> {
        // A failing Class.forName throws before anything is stored, so a missing class is looked
        // up again on every call.
        if (p_2.a[name] == null) {
            val cls = Class.forName(name)
            p_2.a[name] = cls
        }
        return p_2.a[name] as Class<*>
    }

    /**
     * Find a declared method by class name, method name, and parameter types.
     * Caches the Method and calls setAccessible(true).
     *
     * @param cls fully-qualified class name
     * @param method name of the method to find
     * @param parameterTypes parameter types for overload resolution
     * @return the Method object, or null if not found or access denied
     */
    @JvmStatic
    fun a(
        cls: String,
        method: String,
        vararg parameterTypes: Class<*>,
    ): Method? {
        // Every failure here becomes null instead of an exception: a missing class, a missing
        // method, or a rejected setAccessible.
        val task = n_2(cls, method, parameterTypes)
        return try {
            task.invoke()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Find a declared field by class name and field name.
     * Caches the Field and calls setAccessible(true).
     *
     * @param cls fully-qualified class name
     * @param field name of the field to find
     * @return the Field object, or null if not found or access denied
     */
    @JvmStatic
    fun a(
        cls: String,
        field: String,
    ): Field? {
        // As with methods, a missing class, a missing field or an access failure all return null.
        val task = m_2(cls, field)
        return try {
            task.invoke()
        } catch (e: Exception) {
            null
        }
    }
}
