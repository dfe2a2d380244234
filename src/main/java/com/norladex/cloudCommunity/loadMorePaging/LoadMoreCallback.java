package com.norladex.cloudCommunity.loadMorePaging;

/**
 * Receives refresh and load-more progress changes, and any load failure.
 */
public interface LoadMoreCallback {
    public void setRefreshing(boolean refreshing);

    public void setLoading(boolean loading);

    public void onError(Throwable exception);
}
