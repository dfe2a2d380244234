/*
 * A function object that returns null for every input value.
 */
package com.norladex.cloudCommunity.vote.ui

object NullContentType : (Any?) -> Any? {
    override fun invoke(value: Any?) = null
}
