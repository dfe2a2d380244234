/*
 * Checks ApiResponseParser.extractResult against the version string it is given. A v2 success
 * envelope is unwrapped to its inner result, and other bodies pass through unchanged. A v2 failure
 * envelope is thrown as a YWRequestException, and errorOf turns that exception into the
 * ErrorHandler whose code, message and handle type the test checks.
 */
package com.norladex.cloudCommunity.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norladex.cloudCommunity.model.ServiceConstants;

import org.junit.Test;

/**
 * The envelope rules the Retrofit clients rest on (LogoutInterceptor, ResponseInterceptor); the v3
 * path is run through ResponseInterceptor in ResponseEnvelopeTest.
 */
public class ApiResponseParserTest {
    private final ApiResponseParser parser = new ApiResponseParser();

    @Test
    public void unwrapsThePayloadByVersion() {
        // For v2 with result.isSuccess true, the JSON text of result.result is returned.
        assertEquals("[1,2]", parser.extractResult("{\"result\":{\"isSuccess\":true,\"result\":[1,2]}}", "v2"));
        // No version header: the body is handed on as it came, as is a body that is no JSON.
        assertEquals("{\"a\":1}", parser.extractResult("{\"a\":1}", ""));
        // A body that is not JSON comes back as it is, even with a version given.
        assertEquals("plain", parser.extractResult("plain", "v3"));
    }

    @Test
    public void v2FailureBecomesARequestException() {
        ServiceConstants.ErrorHandler v2 = errorOf("{\"result\":{\"isSuccess\":false,\"errorCode\":9,"
                + "\"errorMessage\":\"no\",\"errorHandleType\":\"dialog\"}}", "v2");
        assertEquals(9, v2.errorCode);
        assertEquals("no", v2.errorMessage);
        assertEquals("dialog", v2.getErrorHandleType());
    }

    private ServiceConstants.ErrorHandler errorOf(String body, String version) {
        try {
            parser.extractResult(body, version);
        } catch (Exception e) {
            // The cast expects YWRequestException; any other exception fails the test with a
            // ClassCastException.
            return ((YWRequestException) e).toErrorHandler(null);
        }
        fail("no exception for " + body);
        // Unreachable because fail throws, but Java requires a return on this path.
        return null;
    }
}
