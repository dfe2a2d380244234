/*
 * Static HTTP helpers that run each request on a new background thread and deliver the outcome to
 * a ResponseCallback on the main looper. getAsync does its GET itself over HttpURLConnection,
 * while deleteAsync, putAsync and postWithHeaders hand off to DeleteTask, PutTask and PostTask,
 * which call back into readStream, buildUserAgent, recordRequest and parseV3Response. Successful
 * requests are recorded in a shared history list capped at 30 entries. When the LCB-Res-Version
 * response header equals v3, the body is rewritten into the v2 shape before delivery. Callbacks
 * receive the body, the text "server error" for a rejected status, or null on other failures.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

import norvalio.norladex.lib.ServerError;

import appinfo.AppInfo;
import debug.DebugLog;
import logging.Logger;

public abstract class ApiClient {
    /**
     * Shared log of recent requests as DebugLog entries; addToHistory locks on this list and trims
     * it so at most 30 entries remain.
     */
    private static ArrayList history = new ArrayList();

    public interface ResponseCallback {
        void didGetResponse(String url, String result);
    }

    /**
     * Package-level entry points used by DeleteTask, PostTask and PutTask to reach the private
     * helpers below.
     */
    static void recordRequest(String url,
                              org.json.JSONObject params,
                              String requestId) {

        addToHistory(url, params, requestId);
    }

    static String readStream(InputStream inputStream) {
        return readStreamToString(inputStream);
    }

    static String buildUserAgent() {
        return userAgentString();
    }

    static String parseV3Response(String receivedStr)
            throws org.json.JSONException {

        return toV2Response(receivedStr);
    }

    private static void addToHistory(String url,
                                     org.json.JSONObject params,
                                     String requestId) {

        // params.toString() is taken at record time, so the entry keeps that text even if the
        // JSONObject changes later; params must be non-null.
        DebugLog item =
                new DebugLog(url, params.toString(), requestId);

        synchronized (history) {
            history.add(item);

            // Adding a 31st item removes index 0, the oldest, so the list stays at 30.
            if (history.size() > 30) {
                history.remove(0);
            }
        }
    }

    public static java.net.URL buildGetUrl(String url,
                                           org.json.JSONObject params)
            throws java.net.MalformedURLException {

        String builtUrl = url + "?";

        Iterator<?> paramIterator = params.keys();

        while (paramIterator.hasNext()) {

            try {

                String key = (String) paramIterator.next();

                Object value = params.get(key);

                if (value instanceof JSONArray) {

                    JSONArray arr = (JSONArray) value;

                    for (int i = 0; i < arr.length(); i++) {

                        builtUrl = builtUrl + key + "=" +
                                URLEncoder.encode(arr.get(i).toString(),
                                        "UTF-8") + "&";
                    }

                } else {

                    builtUrl = builtUrl + key + "=" +
                            URLEncoder.encode(params.get(key).toString(),
                                    "UTF-8") + "&";
                }

            } catch (Throwable e) {
                // ignore
            }
        }

        // Drops the last character: the trailing '&', or the lone '?' when params is empty, so an
        // empty object yields the bare url.
        builtUrl = builtUrl.substring(0, builtUrl.length() - 1);

        java.net.URL realUrl =
                new java.net.URL(builtUrl);

        return realUrl;
    }

    public static void clearHistory() {
        history.clear();
    }

    /**
     * Decodes the whole stream as UTF-8 in 1024-char chunks; returns null when inputStream is null
     * or any read error occurs. The finally block closes the stream whether or not reading
     * succeeds.
     */
    private static String readStreamToString(InputStream inputStream) {

        if (inputStream != null) {

            try {

                Writer writer = new StringWriter();

                char[] buffer = new char[1024];

                try {

                    Reader reader =
                            new BufferedReader(
                                    new InputStreamReader(inputStream, "UTF-8"));

                    int n;

                    while ((n = reader.read(buffer)) != -1) {
                        writer.write(buffer, 0, n);
                    }

                } finally {
                    inputStream.close();
                }

                return writer.toString();

            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Returns the shared list itself, not a copy, so callers see later additions and removals.
     */
    public static ArrayList getHistory() {
        return history;
    }

    /**
     * Concatenates AppInfo.userAgentPrefix() with the http.agent system property; if that property
     * is unset, the suffix is the text null.
     */
    private static String userAgentString() {
        return AppInfo.userAgentPrefix() +
                System.getProperty("http.agent");
    }

    /**
     * The Handler is bound to the main looper, so DeleteTask delivers every callback on the UI
     * thread.
     */
    public static void deleteAsync(final String urlString,
                                   final org.json.JSONObject params,
                                   final Map headers,
                                   final ResponseCallback callback) {

        Handler handler =
                new Handler(Looper.getMainLooper());

        new Thread(
                new DeleteTask(params, urlString, headers, handler, callback)).start();
    }

    /**
     * headers must be non-null: the loop below dereferences it, and a NullPointerException would
     * end in the null-result callback.
     */
    public static void getAsync(final String urlString,
                                final org.json.JSONObject params,
                                final Map headers,
                                final ResponseCallback callback) {

        final Handler handler =
                new Handler(Looper.getMainLooper());

        new Thread(() -> {

            try {

                java.net.HttpURLConnection conn =
                        (java.net.HttpURLConnection)
                                buildGetUrl(urlString, params).openConnection();

                conn.setReadTimeout(15000);

                for (Iterator iterator = headers.keySet().iterator();
                     iterator.hasNext(); ) {

                    String key = (String) iterator.next();

                    String value = (String) headers.get(key);

                    conn.setRequestProperty(key, value);
                }

                // Reading a header makes HttpURLConnection connect and send the request, so all
                // request properties must be set before this call; the returned value is
                // discarded.
                conn.getHeaderField("LCB-Res-Version");

                // Only 200 and 304 count as success; anything else throws ServerError, which maps
                // to the "server error" callback.
                int statusCode = conn.getResponseCode();

                if (statusCode != 200 &&
                        statusCode != 304) {

                    throw new ServerError();
                }

                // Status code 200 or 304
                InputStream inputStream = conn.getInputStream();

                // A null body from a read failure becomes empty text; new JSONObject("") then
                // throws, so an unreadable or non-JSON body ends in the null-result callback.
                String resultString = readStreamToString(inputStream);

                if (resultString == null) {
                    resultString = "";
                }

                org.json.JSONObject params1 =
                        new org.json.JSONObject(resultString);

                String url = params1.toString();

                // Copied into a final local so the posted lambdas can capture it.
                final String received = resultString;

                String receivedLCBVersion =
                        conn.getHeaderField("LCB-Res-Version");

                // History is recorded only after the body has parsed as JSON, with the
                // X-Request-ID header value, which is null when absent.
                addToHistory(urlString, params,
                        conn.getHeaderField("X-Request-ID"));

                // A JSONException thrown during conversion is caught by the Throwable handler
                // below and yields the null-result callback.
                if (receivedLCBVersion != null
                        && receivedLCBVersion.equals("v3")) {

                    final String received_v2 = toV2Response(received);

                    handler.post(() -> callback.didGetResponse(urlString, received_v2));

                } else {

                    handler.post(() -> callback.didGetResponse(urlString, received));
                }

            } catch (ServerError serverError) {

                // Exceptions thrown by the callback are swallowed inside this posted runnable.
                handler.post(() -> {
                    try {
                        callback.didGetResponse(urlString, "server error");
                    } catch (Exception e) {
                    }
                });

            } catch (Throwable e) {

                Logger.d("GET REQUEST EXCEPTION: " + e);

                handler.post(() -> {
                    try {
                        callback.didGetResponse(urlString, null);
                    } catch (Exception e1) {
                    }
                });
            }

        }).start();
    }

    /**
     * headers may be null here; PostTask skips copying headers in that case.
     */
    public static void postWithHeaders(String url,
                                       org.json.JSONObject params,
                                       Map headers,
                                       ResponseCallback callback) {

        Handler handler =
                new Handler(Looper.getMainLooper());

        new Thread(
                new PostTask(url, headers, params, handler, callback)).start();
    }

    /**
     * Runs a PutTask on a new thread; PutTask also accepts null headers.
     */
    public static void putAsync(String url,
                                org.json.JSONObject params,
                                Map headers,
                                ResponseCallback callback) {

        Handler handler =
                new Handler(Looper.getMainLooper());

        new Thread(
                new PutTask(url, headers, params, handler, callback)).start();
    }

    /**
     * POST with no extra headers.
     */
    public static void postAsync(String url,
                                 org.json.JSONObject params,
                                 ResponseCallback callback) {

        postWithHeaders(url, params, null, callback);
    }

    // Converts a v3 response body into the v2 "result" shape.
    private static String toV2Response(String v3Response)
            throws org.json.JSONException {

        org.json.JSONObject v3JsonObj =
                new org.json.JSONObject(v3Response);

        // A missing "ok" field throws JSONException to the caller.
        boolean isSuccess = v3JsonObj.getBoolean("ok");

        if (isSuccess) {

            org.json.JSONObject result =
                    new org.json.JSONObject();

            result.put("isSuccess", true);

            // Tries the result as an object, then an array, then a string; only an object result
            // gets msg copied into it. Example: {"ok":true,"msg":"done","result":{"id":7}} becomes
            // {"result":{"isSuccess":true,"result":{"id":7,"msg":"done"}}}. If all three reads
            // fail, the inner result holds only isSuccess.
            try {

                org.json.JSONObject v3Result =
                        v3JsonObj.getJSONObject("result");

                v3Result.put("msg",
                        v3JsonObj.getString("msg"));

                result.put("result", v3Result);

            } catch (Exception e) {

                try {

                    org.json.JSONArray v3Result =
                            v3JsonObj.getJSONArray("result");

                    result.put("result", v3Result);

                } catch (Exception e1) {

                    try {

                        String v3Result =
                                v3JsonObj.getString("result");

                        result.put("result", v3Result);

                    } catch (Exception e2) {
                        // ignore
                    }
                }
            }

            org.json.JSONObject v2JsonObj =
                    new org.json.JSONObject();

            v2JsonObj.put("result", result);

            return v2JsonObj.toString();

        } else {

            // Failure bodies must carry error.code, msg and msgType, or JSONException propagates.
            // Example: {"ok":false,"msg":"denied","msgType":"alert","error":{"code":403}} becomes
            // {"result":{"isSuccess":false,"errorCode":403,"errorMessage":"denied","errorHandleType":"alert","error":{"code":403}}}.
            org.json.JSONObject result =
                    new org.json.JSONObject();

            result.put("isSuccess", false);

            org.json.JSONObject v3Error =
                    v3JsonObj.getJSONObject("error");

            result.put("errorCode",
                    v3Error.getInt("code"));

            result.put("errorMessage",
                    v3JsonObj.getString("msg"));

            result.put("errorHandleType",
                    v3JsonObj.getString("msgType"));

            result.put("error", v3Error);

            org.json.JSONObject v2JsonObj =
                    new org.json.JSONObject();

            v2JsonObj.put("result", result);

            return v2JsonObj.toString();
        }
    }
}
