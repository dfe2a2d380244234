/*
 * Turns a raw JSON response body into the string held in its "result" field, choosing the envelope
 * layout by a version string. When the body reports failure, it throws a YWRequestException built
 * from the error fields instead. extractResult picks the branch, and the two private parsers parse
 * the same input again to read those fields.
 */
package com.norladex.cloudCommunity.api.base

import org.json.JSONObject

class ApiResponseParser {

    // Unwraps the "result" payload of a versioned response; non-JSON input is returned unchanged.
    fun extractResult(input: String, lcbVersion: String): String {
        val json = try {
            JSONObject(input)
        } catch (e: Throwable) {
            e.toString()
            return input
        }

        // The default is the whole input, so any version other than "v2" or "v3", including an
        // empty string, passes the body through untouched.
        var result = input
        when {
            // The v2 layout is {"result":{"isSuccess":…,"result":…}}. If a key is missing,
            // org.json throws JSONException, which is not caught here.
            lcbVersion == VERSION_2 -> {
                val isSuccess = json.getJSONObject("result")
                    .getBoolean("isSuccess")
                if (isSuccess) {
                    // A nested object becomes its JSON text, so
                    // {"result":{"isSuccess":true,"result":{"id":1}}} yields {"id":1}.
                    result = json.getJSONObject("result")
                        .get("result")
                        .toString()
                } else {
                    throw parseV2Error(input)
                }
            }
            lcbVersion == VERSION_3 -> {
                // In v3 the success flag and payload sit at the top level, not inside "result".
                val ok = json.getBoolean("ok")
                if (ok) {
                    result = json.get("result")
                        .toString()
                } else {
                    throw parseV3Error(input)
                }

            }
        }
        return result
    }


    /**
     * Reads the error fields from the inner "result" object. Absent keys fall back to code 0, an
     * empty message and "toast".
     */
    private fun parseV2Error(s: String): YWRequestException {

        val json = JSONObject(s)
        var errorCode = 0
        var errorMessage = ""
        var errorHandleType = "toast"
        json.getJSONObject("result")
            .apply {
                errorCode = optInt("errorCode", 0)
                errorMessage = optString("errorMessage", "")
                errorHandleType = optString("errorHandleType", "toast")
            }

        return YWRequestException(
            code = errorCode,
            msg = errorMessage,
            showType = errorHandleType
        )
    }

    /**
     * v3 splits the error: code, type and identification come from the "error" object, while msg
     * and msgType come from the top level. A missing "error" object throws JSONException.
     */
    private fun parseV3Error(s: String): YWRequestException {

        val json = JSONObject(s)
        var errorCode = 0
        var errorMessage = ""
        var errorHandleType = "toast"
        var errorType = ""
        var identification = ""


        json.getJSONObject("error")
            .apply {
                errorCode = optInt("code", 0)
                errorType = optString("type", "")
                identification = optString("identification", "")
            }

        json.apply {
            errorMessage = optString("msg", "")
            errorHandleType = optString("msgType", "toast")
        }

        return YWRequestException(
            code = errorCode,
            msg = errorMessage,
            showType = errorHandleType,
            type = errorType,
            identification = identification
        )
    }

    companion object {
        /**
         * Versions are compared with exact, case-sensitive string equality.
         */
        private const val VERSION_2 = "v2"
        private const val VERSION_3 = "v3"
    }
}
