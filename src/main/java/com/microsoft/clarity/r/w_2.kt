package com.microsoft.clarity.r

/**
 * Function that masks values containing an `@` with asterisks.
 *
 * @param a length of the asterisk mask
 */
class w_2(
    @JvmField val a: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        // Expects a String. Any value containing "@" is replaced whole, so the output length is
        // [a] whatever the input length.
        var str = it as String
        str = if (str.contains("@")) "*".repeat(a) else str
        return str
    }
}
