/*
 * Robolectric tests that serve canned responses from a JDK HttpServer on a loopback port. The
 * responses are read through ApiClient.getAsync and ServiceConstants, or through
 * ResponseInterceptor in an OkHttp client. The server's LCB-Res-Version header marks a v3
 * envelope, which the client side turns into v2. checkAndGetData and checkAndGetArray then split
 * it into a success flag, a payload and an ErrorHandler, and session ends are watched through
 * EventBus SessionEvents.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norladex.cloudCommunity.api.base.ResponseInterceptor;
import com.norladex.cloudCommunity.api.base.YWRequestException;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import debug.DebugLog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import events.SessionEvent;

/**
 * The legacy request layer as every backend job uses it: ApiClient fetches from a loopback
 * server, turns a v3 envelope into v2, and ServiceConstants reads the v2 envelope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseEnvelopeTest {
    private HttpServer server;
    private String baseUrl;
    /**
     * The next response the handler sends: each request sets these first, and the handler reads
     * them on the server's thread.
     */
    private int status;
    private String version;
    private String body;
    private String lastQuery;
    private String lastAuthorization;
    private final List<SessionEvent> sessionEvents = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for baseUrl once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            // A null version sends no LCB-Res-Version header, which is how a test asks for a plain
            // v2 body; X-Request-ID is always sent.
            if (version != null) exchange.getResponseHeaders().add("LCB-Res-Version", version);
            exchange.getResponseHeaders().add("X-Request-ID", "req-1");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        // ApiClient's request history is emptied before each test, so the first test finds its own
        // request at entry 0.
        ApiClient.clearHistory();
        // onSession receives events only while this instance is registered, and stopServer ends
        // that.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onSession(SessionEvent event) {
        sessionEvents.add(event);
    }

    /**
     * Sets the next response and sends a GET to items with the Authorization header token-1. It
     * then idles the Robolectric main looper every 10 ms, for up to ten seconds, until the
     * callback has run. It returns the body the callback got, which may be null.
     */
    private String get(int status, String version, String body, JSONObject params) throws Exception {
        this.status = status;
        this.version = version;
        this.body = body;
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "token-1");
        String[] received = {null};
        boolean[] done = {false};
        ApiClient.getAsync(baseUrl + "items", params, headers, (url, result) -> {
            received[0] = result;
            done[0] = true;
        });
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("callback ran", done[0]);
        return received[0];
    }

    /**
     * Collects checkAndGetData's callback arguments as success flag, payload and ErrorHandler.
     * They are read right after the call, so the callback has to run before the call returns.
     */
    private static Object[] data(String response) {
        Object[] out = new Object[3];
        ServiceConstants.checkAndGetData(response, (ok, data, error) -> {
            out[0] = ok;
            out[1] = data;
            out[2] = error;
        });
        return out;
    }

    private static Object[] array(String response) {
        Object[] out = new Object[3];
        ServiceConstants.checkAndGetArray(response, (ok, data, error) -> {
            out[0] = ok;
            out[1] = data;
            out[2] = error;
        });
        return out;
    }

    @Test
    public void v3SuccessIsConvertedToV2AndUnwrapped() throws Exception {
        // The array ids must go out as repeated keys, and the space in q as +.
        JSONObject params = new JSONObject().put("ids", new JSONArray().put(1).put(2)).put("q", "a b");
        String response = get(200, "v3", "{\"ok\":true,\"msg\":\"done\",\"result\":{\"name\":\"A\"}}", params);

        assertTrue(lastQuery.contains("ids=1&ids=2"));
        assertTrue(lastQuery.contains("q=a+b"));
        assertEquals("token-1", lastAuthorization);
        Object[] r = data(response);
        assertEquals(Boolean.TRUE, r[0]);
        // Example: the v3 body {ok: true, msg: "done", result: {name: "A"}} yields success with
        // the payload {name: "A", msg: "done"}, so msg is added to the result object.
        JSONObject payload = (JSONObject) r[1];
        assertEquals("A", payload.getString("name"));
        assertEquals("done", payload.getString("msg"));
        // The history entry keeps the X-Request-ID the server sent.
        DebugLog logged = (DebugLog) ApiClient.getHistory().get(0);
        assertEquals("req-1", logged.requestId);

        Object[] list = array(get(200, "v3", "{\"ok\":true,\"msg\":\"\",\"result\":[{\"n\":1},{\"n\":2}]}", new JSONObject()));
        assertEquals(Boolean.TRUE, list[0]);
        assertEquals(2, ((JSONArray) list[1]).length());
    }

    @Test
    public void v2BodyPassesThroughAndIsRead() throws Exception {
        // With no version header the body is read as v2: result.isSuccess is the flag and
        // result.result is the payload [7].
        Object[] list = array(get(200, null, "{\"result\":{\"isSuccess\":true,\"result\":[7]}}", new JSONObject()));
        assertEquals(Boolean.TRUE, list[0]);
        assertEquals(7, ((JSONArray) list[1]).getInt(0));

        Object[] failed = data(get(200, null, "{\"result\":{\"isSuccess\":false,\"errorCode\":12,"
                + "\"errorMessage\":\"bad\",\"errorHandleType\":\"dialog\",\"extraData\":{\"iconTxt\":\"OK\"}}}", new JSONObject()));
        assertEquals(Boolean.FALSE, failed[0]);
        ServiceConstants.ErrorHandler error = (ServiceConstants.ErrorHandler) failed[2];
        assertEquals(12, error.errorCode);
        assertEquals("bad", error.errorMessage);
        assertEquals("dialog", error.getErrorHandleType());
        assertEquals("OK", error.extraData.iconTxt);
        // A v2 failure, even with a dialog handle type, posts no SessionEvent.
        assertTrue(sessionEvents.isEmpty());
    }

    @Test
    public void v3InvalidTokenFailsAndEndsTheSession() throws Exception {
        String response = get(200, "v3", "{\"ok\":false,\"msg\":\"expired\",\"msgType\":\"dialog\","
                + "\"error\":{\"code\":401,\"type\":\"InvalidToken\"}}", new JSONObject());

        // Example: code 401 and msg "expired" fill the ErrorHandler, and msgType becomes its
        // handle type. The raw type stays in v3Error, and exactly one TOKEN_INVALID event is
        // posted.
        Object[] r = data(response);
        assertEquals(Boolean.FALSE, r[0]);
        assertNull(r[1]);
        ServiceConstants.ErrorHandler error = (ServiceConstants.ErrorHandler) r[2];
        assertEquals(401, error.errorCode);
        assertEquals("expired", error.errorMessage);
        assertEquals("dialog", error.getErrorHandleType());
        assertEquals("InvalidToken", error.v3Error.type);
        assertEquals(1, sessionEvents.size());
        assertEquals("TOKEN_INVALID", sessionEvents.get(0).message);
    }

    @Test
    public void serverAndNetworkFailuresGiveMessages() throws Exception {
        // Status 500 with an empty object gives a failure carrying the fixed message asserted
        // below.
        Object[] busy = array(get(500, null, "{}", new JSONObject()));
        assertEquals(Boolean.FALSE, busy[0]);
        assertEquals("系統有點忙，請稍後再試。", ((ServiceConstants.ErrorHandler) busy[2]).errorMessage);

        // A body that is no JSON object reaches the callback as null.
        String response = get(200, null, "not json", new JSONObject());
        assertNull(response);
        // checkAndGetData also takes the null body and reports a failure with the fixed network
        // message.
        Object[] offline = data(response);
        assertEquals(Boolean.FALSE, offline[0]);
        assertEquals("網路狀態不穩，請確認您的網路狀態", ((ServiceConstants.ErrorHandler) offline[2]).errorMessage);

        // A v3 failure without msgType cannot be converted: the callback gets null.
        assertNull(get(200, "v3", "{\"ok\":false,\"msg\":\"x\",\"error\":{\"code\":1}}", new JSONObject()));
        // None of these three failures posts a SessionEvent.
        assertFalse(sessionEvents.size() > 0);
    }

    @Test
    public void retrofitClientsGetThePayloadOrTheError() throws Exception {
        // Only ResponseInterceptor is installed, so the response seen here is its output alone.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseInterceptor()).build();
        Request request = new Request.Builder().url(baseUrl + "votes").build();
        status = 200;
        version = "v3";
        body = "{\"ok\":true,\"msg\":\"\",\"result\":[{\"id\":\"v1\"}]}";
        try (Response response = client.newCall(request).execute()) {
            // On v3 success the body becomes the result alone, without the envelope.
            assertEquals("[{\"id\":\"v1\"}]", response.body().string());
        }

        body = "{\"ok\":false,\"msg\":\"expired\",\"msgType\":\"toast\",\"error\":{\"code\":401,\"type\":\"InvalidToken\"}}";
        try {
            // A v3 failure makes execute throw YWRequestException; reaching fail means nothing was
            // thrown.
            client.newCall(request).execute().close();
            fail("no error");
        } catch (YWRequestException e) {
            // toErrorHandler rebuilds an ErrorHandler from the exception, with the v3 msg and
            // error type.
            ServiceConstants.ErrorHandler error = e.toErrorHandler(null);
            assertEquals("expired", error.errorMessage);
            assertEquals("InvalidToken", error.v3Error.type);
        }
    }
}
