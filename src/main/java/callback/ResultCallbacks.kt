package callback

import com.norladex.cloudCommunity.model.ServiceConstants

/**
 * Lets Kotlin code that holds a callback of any result type (ResultCallback<*>) hand it a result,
 * as Java code does with the raw type.
 */
@Suppress("UNCHECKED_CAST")
fun ResultCallback<*>.onResult(success: Boolean, result: Any?, errorHandler: ServiceConstants.ErrorHandler?) =
    (this as ResultCallback<Any?>).onResult(success, result, errorHandler)
