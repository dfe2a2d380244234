/*
 * Adds nothing to ApiClient.getAsync: it forwards the four arguments unchanged and returns
 * whatever that call returns.
 */
package network

import app.util.ApiClient
import org.json.JSONObject

/**
 * One call to the app's server: the payload travels as the query of a GET with the given headers,
 * and the callback gets the requested URL and the response body on the main thread.
 */
object ServiceRequest {
    fun request(url: String, payload: JSONObject, headers: Map<String, String>, callback: ApiClient.ResponseCallback) =
        ApiClient.getAsync(url, payload, headers, callback)
}
