package com.norladex.cloudCommunity.exception

/**
 * Branch io exception class.
 */
class BranchIOException(message: String, cause: Throwable? = null) : Exception(message, cause)
