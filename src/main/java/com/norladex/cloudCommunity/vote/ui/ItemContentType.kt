/*
 * Maps an untyped index, cast to Number, to the content type that contentType gives the vote at
 * that list position.
 */
package com.norladex.cloudCommunity.vote.ui

import com.norladex.cloudCommunity.vote.domain.enitity.Vote

class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Vote>,
) : (Any?) -> Any? {
    fun itemContentType(index: Int): Any? = contentType(items[index])

    override fun invoke(index: Any?): Any? = itemContentType((index as Number).toInt())
}
