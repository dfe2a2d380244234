/*
 * Single-method callback that is handed the EventAddressFragment when an address is selected.
 */
package com.norladex.cloudCommunity.norvalioEvent;

public interface EventAddressListener {
    void onAddressSelected(EventAddressFragment fragment);
}
