/*
 * Declares five no-argument void callbacks for loading, refreshing and load-outcome events.
 */
package com.norladex.cloudCommunity.adapter;

public interface ActionCallback {

    void onLoadMore();

    void onRefresh();

    void onLoadSucceeded();

    void onLoadFailed();

    void onEmpty();
}
