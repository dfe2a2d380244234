/*
 * Runnable that performs one HTTP DELETE on a background thread and posts the outcome through the
 * given Handler as a ResponseCallback call. Parameters travel in the query string. Three small
 * Runnable classes carry the converted, raw or failed result back, each reading callback and url
 * from the task. Successful calls are recorded in ApiClient's history using a copy of the
 * parameters taken before the parameter object is emptied.
 */
package app.util;

import android.os.Handler;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import norvalio.norladex.lib.ServerError;

import logging.Logger;

class DeleteTask implements Runnable {

    final ApiClient.ResponseCallback callback;
    final org.json.JSONObject params;
    final Handler handler;
    final Map headers;
    final String url;

    DeleteTask(org.json.JSONObject params,
               String url,
               Map headers,
               Handler handler,
               ApiClient.ResponseCallback callback) {

        this.params = params;
        this.url = url;
        this.headers = headers;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {

        try {

            // The snapshot must come first because the loop below removes each key from
            // this.params; without it recordRequest would log an empty object.
            org.json.JSONObject originalJsonObject =
                    new org.json.JSONObject(this.params.toString());

            String builtUrl = this.url + "?";

            Iterator<?> paramIterator =
                    this.params.keys();

            while (paramIterator.hasNext()) {

                try {

                    String key = (String) paramIterator.next();

                    // Values go through toString, so a JSONArray is sent as one encoded JSON text
                    // rather than as repeated keys the way buildGetUrl sends it.
                    builtUrl = builtUrl + key + "=" + URLEncoder.encode(this.params.get(key).toString(), "UTF-8") + "&";

                    // Removes the key from the caller's params object, which is empty by the end
                    // of the loop.
                    paramIterator.remove();

                } catch (Exception e) {
                }
            }

            // Strips the trailing '&' or, when there are no parameters, the lone '?'.
            builtUrl = builtUrl.substring(0, builtUrl.length() - 1);

            Logger.d("SEND DELETE REQUEST: " + builtUrl);

            java.net.URL builtUrlObject = new java.net.URL(builtUrl);

            java.net.HttpURLConnection conn =
                    (java.net.HttpURLConnection) builtUrlObject.openConnection();

            // Set before the custom headers, so a User-Agent entry in headers replaces it.
            conn.setRequestProperty("User-Agent", ApiClient.buildUserAgent());

            conn.setReadTimeout(15000);

            conn.setRequestMethod("DELETE");

            // headers must be non-null; a null map throws inside the try and ends in
            // FailureRunnable.
            for (Iterator iterator = this.headers.keySet().iterator();
                 iterator.hasNext(); ) {

                String key = (String) iterator.next();
                String value = (String) this.headers.get(key);
                conn.setRequestProperty(key, value);
            }

            int statusCode =
                    conn.getResponseCode();

            // Only 200 and 304 are accepted; ServerError routes to the "server error" callback.
            if (statusCode != 200 &&
                    statusCode != 304) {

                throw new ServerError();
            }

            String resultString =
                    ApiClient.readStream(
                            conn.getInputStream()
                    );

            ApiClient.recordRequest(
                    url,
                    originalJsonObject,
                    conn.getHeaderField("X-Request-ID")
            );

            String receivedLCBVersion =
                    conn.getHeaderField("LCB-Res-Version");

            if (receivedLCBVersion != null
                    && receivedLCBVersion.equals("v3")) {

                final String received_v2 =
                        ApiClient.parseV3Response(resultString);

                handler.post(new ConvertedRunnable(this, received_v2));

            } else {

                handler.post(new SuccessRunnable(this, resultString));
            }

        } catch (ServerError serverError) {

            handler.post(() -> {
                try {
                    callback.didGetResponse(url, "server error");
                } catch (Exception e) {
                }
            });

        } catch (Exception e) {

            Logger.d("delete REQUEST EXCEPTION: " + e.toString());
            handler.post(new FailureRunnable(this));
        }
    }

    class ConvertedRunnable implements Runnable {
        final String received_v2;

        final DeleteTask outer;
        ConvertedRunnable(DeleteTask task, String received_v22) {
            this.outer = task;
            this.received_v2 = received_v22;
        }

        @Override
        public void run() {
            this.outer.callback.didGetResponse(this.outer.url, this.received_v2);
        }
    }

    class SuccessRunnable implements Runnable {
        final String receviedString;

        final DeleteTask outer;
        SuccessRunnable(DeleteTask task, String receviedString2) {
            this.outer = task;
            this.receviedString = receviedString2;
        }

        @Override
        public void run() {
            this.outer.callback.didGetResponse(this.outer.url, this.receviedString);
        }
    }

    /**
     * Callback exceptions are swallowed here, whereas ConvertedRunnable and SuccessRunnable let
     * them propagate on the handler's thread.
     */
    class FailureRunnable implements Runnable {
        final DeleteTask outer;

        FailureRunnable(DeleteTask task) {
            this.outer = task;
        }

        @Override
        public void run() {
            try {

                this.outer.callback.didGetResponse(this.outer.url, null);

            } catch (Exception e) {
            }
        }
    }
}
