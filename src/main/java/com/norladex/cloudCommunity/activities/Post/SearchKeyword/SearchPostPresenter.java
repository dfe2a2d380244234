/*
 * Adds search-specific loads to TimelineListPresenter, one for each filter on the search screen.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import com.norladex.cloudCommunity.activities.Post.TimelineList.TimelineListPresenter;
import com.norladex.cloudCommunity.adapter.TimelineAdapter.NewsListAdapter;

public interface SearchPostPresenter extends TimelineListPresenter {
    void loadPopular(String keyWord);

    void loadOfficialEvents(String keyWord);

    void loadSystemAnnouncements(String keyWord);

    void loadCategoryPosts(String keyWord, String categoryId);

    void loadCommunityPosts(String keyWord, String communityId);

    /**
     * The implementation treats this argument as the search keyword.
     */
    void loadLatestPosts(String nfLatestPosts);

    /**
     * Narrowed to NewsListAdapter, so the screen gets the concrete adapter without a cast.
     */
    @Override
    NewsListAdapter getAdapter();

}
