package com.microsoft.clarity.r

import org.json.JSONArray
import org.json.JSONException

/**
 * JSON string escaping and JSONArray conversion helpers.
 */
object q_2 {

    /**
     * Escape a string for safe embedding inside a JSON string value.
     *
     * Replaces backslashes, double-quotes, carriage-returns, and
     * newlines with their JSON-safe equivalents (or spaces for line terminators).
     *
     * @param string Input string.
     * @return Escaped string safe for [JSONObject] string values.
     */
    @JvmStatic
    fun a(string: String): String {
        // Backslashes are escaped first so the backslashes added for quotes are not doubled.
        // "\r\n" is replaced before "\n" so a CRLF becomes one space, not "\r ". A lone "\r" is
        // left as is. Example: a"b\c becomes a\"b\\c.
        return string.replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\r\n", " ")
            .replace("\n", " ")
    }

    /**
     * Convert a [JSONArray] of strings to a [Set].
     *
     * Returns an empty set if the array is null or empty.
     *
     * @param arr Source JSONArray (may be null).
     * @return Set of string elements from the array.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun a(arr: JSONArray?): Set<String> {
        if (arr == null || arr.length() == 0) return emptySet()
        // LinkedHashSet keeps first-seen order and drops duplicate strings.
        val set = LinkedHashSet<String>()
        for (i in 0 until arr.length()) {
            set.add(arr.getString(i))
        }
        return set
    }
}
