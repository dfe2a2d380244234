/*
 * HTTP method named by a scan result; defaultValue marks a missing or unrecognised method.
 */
package com.norladex.cloudCommunity.model.scanCode;

public enum ScanCodeResultMethod {
    POST,
    GET,
    defaultValue
}
