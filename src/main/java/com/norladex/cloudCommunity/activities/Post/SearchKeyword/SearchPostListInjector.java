package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

/** Injects the dependencies of {@link SearchPostListActivity}. */
public interface SearchPostListInjector {
    /**
     * Implemented by the generated component that InjectableActivity.inject casts to this type.
     */
    void injectActivity(SearchPostListActivity activity);
}
