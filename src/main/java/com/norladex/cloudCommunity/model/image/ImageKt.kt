/*
 * Extracts each image's objectId or url into a list, keeping order.
 */
@file:JvmName("ImageKt")

package com.norladex.cloudCommunity.model.image

fun List<Image>.toObjectIdList(): List<String> {
    return this.map { it.objectId }
}

fun List<Image>.toUrlList(): List<String> {
    return this.map { it.url }
}
