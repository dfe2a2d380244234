package com.norladex.cloudCommunity.loadMorePaging;

/**
 * Receives refresh and load-more progress changes, and any load failure.
 */
public interface LoadMoreCallback {
    public default void setRefreshing(boolean refreshing) {}

    /** By default the refresh indicator follows loading. */
    public default void setLoading(boolean loading) { setRefreshing(loading); }

    public void onError(Throwable exception);

    /** True when a finished load holds no item: the screen shows its no-data view. */
    public default void setEmpty(boolean empty) {}
}
