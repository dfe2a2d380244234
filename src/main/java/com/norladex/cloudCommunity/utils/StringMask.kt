/*
 * Keeps only the end characters: "abcd" gives "aOd" and "a" gives "aOa".
 */
package com.norladex.cloudCommunity.utils

/**
 * 遮罩字串：保留首尾字元，中間以 O 取代
 */
fun String.maskMiddle(): String {
    if (isEmpty()) return ""
    return "${this.first()}O${this.last()}"
}
