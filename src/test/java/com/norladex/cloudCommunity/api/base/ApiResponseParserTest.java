package com.norladex.cloudCommunity.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norladex.cloudCommunity.model.ServiceConstants;

import org.junit.Test;

/** The envelope rules the Retrofit clients rest on (LogoutInterceptor, ResponseInterceptor). */
public class ApiResponseParserTest {
    private final ApiResponseParser parser = new ApiResponseParser();

    @Test
    public void unwrapsThePayloadByVersion() {
        assertEquals("[1,2]", parser.extractResult("{\"result\":{\"isSuccess\":true,\"result\":[1,2]}}", "v2"));
        assertEquals("{\"a\":1}", parser.extractResult("{\"ok\":true,\"msg\":\"\",\"result\":{\"a\":1}}", "v3"));
        // No version header: the body is handed on as it came, as is a body that is no JSON.
        assertEquals("{\"a\":1}", parser.extractResult("{\"a\":1}", ""));
        assertEquals("plain", parser.extractResult("plain", "v3"));
    }

    @Test
    public void failuresBecomeRequestExceptions() {
        ServiceConstants.ErrorHandler v2 = errorOf("{\"result\":{\"isSuccess\":false,\"errorCode\":9,"
                + "\"errorMessage\":\"no\",\"errorHandleType\":\"dialog\"}}", "v2");
        assertEquals(9, v2.errorCode);
        assertEquals("no", v2.errorMessage);
        assertEquals("dialog", v2.getErrorHandleType());

        // The error type is what LogoutInterceptor checks to log the user out.
        ServiceConstants.ErrorHandler v3 = errorOf("{\"ok\":false,\"msg\":\"expired\",\"msgType\":\"toast\","
                + "\"error\":{\"code\":401,\"type\":\"InvalidToken\",\"identification\":\"x\"}}", "v3");
        assertEquals(401, v3.errorCode);
        assertEquals("expired", v3.errorMessage);
        assertEquals("toast", v3.getErrorHandleType());
        assertEquals("InvalidToken", v3.v3Error.type);
    }

    private ServiceConstants.ErrorHandler errorOf(String body, String version) {
        try {
            parser.extractResult(body, version);
        } catch (Exception e) {
            return ((YWRequestException) e).toErrorHandler(null);
        }
        fail("no exception for " + body);
        return null;
    }
}
