package com.norladex.cloudCommunity.dialog;

// Marker interface without members.
public interface DialogMarker {
}
