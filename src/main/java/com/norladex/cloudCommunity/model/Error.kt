/*
 * Holds a numeric error code and a type string that defaults to empty.
 */
package com.norladex.cloudCommunity.model

data class Error(
    var code: Int,
    var type: String = ""
)
