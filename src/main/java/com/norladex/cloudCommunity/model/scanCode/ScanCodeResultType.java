/*
 * Kind of action a scan result asks for; defaultValue marks a missing or unrecognised type.
 */
package com.norladex.cloudCommunity.model.scanCode;

public enum ScanCodeResultType {
    api,
    openUrl,
    deepLink,
    error,
    defaultValue
}
