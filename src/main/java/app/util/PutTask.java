/*
 * Runnable that sends one JSON PUT through Apache HttpClient on a background thread and reports
 * back through the Handler to a ResponseCallback. It sets up the client and handles results the
 * same way PostTask does. Statuses 200, 201 and 304 are accepted, and the body is read, converted
 * from v3 when flagged, and handed to one of four inner Runnables. Any other status posts the
 * "server error" text, and other exceptions post null.
 */
package app.util;

import android.os.Handler;

import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import norvalio.norladex.lib.ServerError;

import logging.Logger;

class PutTask implements Runnable {

    final ApiClient.ResponseCallback callback;
    final org.json.JSONObject body;
    final Map headers;
    final Handler handler;
    final String url;

    PutTask(String url,
            Map headers,
            org.json.JSONObject body,
            Handler handler,
            ApiClient.ResponseCallback callback) {

        this.url = url;
        this.headers = headers;
        this.body = body;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {

        HttpParams httpParams =
                new BasicHttpParams();

        // Connect and read timeouts are 15 seconds; when one expires, the exception ends in
        // FailureRunnable.
        HttpConnectionParams.setConnectionTimeout(httpParams, 15000);

        HttpConnectionParams.setSoTimeout(httpParams, 15000);

        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");

        HttpProtocolParams.setHttpElementCharset(httpParams, "UTF-8");

        // Expect: 100-continue is off, so the JSON body goes out together with the request
        // headers.
        httpParams.setBooleanParameter("http.protocol.expect-continue", false);

        HttpClient httpClient =
                new DefaultHttpClient(httpParams);

        HttpPut request = new HttpPut(this.url);

        // Set before the loop, so a caller-supplied Content-Type overrides it.
        request.setHeader("Content-Type", "application/json");

        // headers may be null; putAsync passes the map through unchanged.
        if (this.headers != null) {

            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                request.setHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }

        httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");

        httpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);

        // The user agent is set on the client parameters from ApiClient.buildUserAgent.
        httpClient.getParams().setParameter("http.useragent", ApiClient.buildUserAgent());

        try {

            // A null body throws here inside the try, which leads to FailureRunnable.
            request.setEntity(
                    new StringEntity(this.body.toString(), "UTF-8")
            );

            Logger.d("SEND put REQUEST: " + this.url);

            HttpResponse response = httpClient.execute(request);

            Header headerLCB = response.getFirstHeader("LCB-Res-Version");

            HttpEntity entity = response.getEntity();

            int statusCode = response.getStatusLine().getStatusCode();

            // The status is checked before the entity is read, so the body of a rejected response
            // is never consumed.
            if (statusCode != 200 &&
                    statusCode != 201 &&
                    statusCode != 304) {

                Logger.d("statusCode: " + statusCode);
                throw new ServerError();
            }

            // No entity means a null result through EmptyRunnable, which the callback cannot tell
            // apart from a failure.
            if (entity != null) {

                String resultString =
                        ApiClient.readStream(
                                entity.getContent()
                        );

                // The empty default keeps the equals check below working when LCB-Res-Version is
                // absent.
                String headerValue = "";

                if (headerLCB != null) {
                    headerValue = headerLCB.getValue();
                }

                Logger.d("Header LCB:" + headerValue +
                        ", Received: " + resultString);

                // If X-Request-ID is missing, requestID is null and the NullPointerException is
                // swallowed, so the request is left out of history.
                try {

                    Header requestID =
                            response.getFirstHeader("X-Request-ID");

                    ApiClient.recordRequest(
                            url,
                            body,
                            requestID.getValue()
                    );

                } catch (Exception ignore) {
                }

                if (headerValue.equals("v3")) {

                    // Conversion failures are JSONExceptions and fall through to the generic
                    // catch.
                    String convertedResultString =
                            ApiClient.parseV3Response(resultString);

                    handler.post(new ConvertedRunnable(this, convertedResultString));

                } else {

                    handler.post(new SuccessRunnable(this, resultString));
                }

            } else {

                handler.post(new EmptyRunnable(this));
            }

        } catch (ServerError serverError) {

            // Posts the fixed text "server error"; callback exceptions here are swallowed.
            handler.post(() -> {
                try {
                    callback.didGetResponse(url, "server error");
                } catch (Exception ignore) {
                }
            });

        } catch (Exception e) {

            Logger.d("put REQUEST EXCEPTION: " + e.toString());
            handler.post(new FailureRunnable(this));
        }
    }

    /**
     * Logs the converted v2 text, then passes it to the callback.
     */
    class ConvertedRunnable implements Runnable {
        final String convertedResultString;

        final PutTask outer;
        ConvertedRunnable(PutTask task, String convertedResultString) {
            this.outer = task;
            this.convertedResultString = convertedResultString;
        }

        @Override
        public void run() {
            Logger.d("====After convert to v2 response ===\nReceived: " + this.convertedResultString);

            this.outer.callback.didGetResponse(this.outer.url, this.convertedResultString);
        }
    }

    class SuccessRunnable implements Runnable {
        final String received;

        final PutTask outer;
        SuccessRunnable(PutTask task, String received2) {
            this.outer = task;
            this.received = received2;
        }

        @Override
        public void run() {
            this.outer.callback.didGetResponse(this.outer.url, this.received);
        }
    }

    /**
     * Unlike the PostTask runnable of the same name, this one does not catch exceptions from the
     * callback.
     */
    class FailureRunnable implements Runnable {

        final PutTask outer;
        FailureRunnable(PutTask task) {
            this.outer = task;
        }

        @Override
        public void run() {
            this.outer.callback.didGetResponse(this.outer.url, null);
        }
    }

    /**
     * Delivers null for a response without an entity.
     */
    class EmptyRunnable implements Runnable {
        final PutTask outer;
        EmptyRunnable(PutTask task) {
            this.outer = task;
        }

        @Override
        public void run() {
            this.outer.callback.didGetResponse(this.outer.url, null);
        }
    }
}
