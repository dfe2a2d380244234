/*
 * Holds one compile-time integer result code, valued 1, for shared use.
 */
package com.norladex.cloudCommunity.model

object ResultCodes {
    const val RESULT_CODE_SHOULD_REFRESH = 1
}
