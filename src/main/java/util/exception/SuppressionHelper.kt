/*
 * Adds a suppressed exception through a Throwable.addSuppressed method found by reflection, and
 * supplies a default Random backed by java.util.Random.
 */
package util.exception

import java.lang.reflect.Method
import kotlin.random.Random
import kotlin.random.asKotlinRandom

abstract class SuppressionHelper {
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // When the lookup found no method, the safe call makes this a silent no-op.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun defaultRandom(): Random = java.util.Random().asKotlinRandom()

    // Throwable methods looked up reflectively; null when not present.
    private object SuppressedMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Runs once, on first access to the object; matching on the single Throwable parameter
            // picks that exact addSuppressed signature.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod =
                throwableMethods.firstOrNull {
                    it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
                }
            getSuppressedMethod = throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
