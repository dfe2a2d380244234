/*
 * Passes calls from the search presenter through to NewsService's static search methods, handing
 * on every argument and the callback unchanged.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import com.norladex.cloudCommunity.model.news.NewsService;

import callback.ResultCallback;

public class NewsSearchModel {
    /**
     * This method and the next two share getSearchByListType and differ only in the list type the
     * caller passes, for example "latest".
     */
    public void fetchLatestPosts(String keyword, String latest, ResultCallback resultCallback) {
        NewsService.getSearchByListType(keyword,latest,resultCallback);
    }

    public void fetchOfficialEventPosts(String keyWord, String officialEvent,  ResultCallback resultCallback) {
        NewsService.getSearchByListType(keyWord,officialEvent,resultCallback);
    }

    public void fetchSystemAnnouncementPosts(String keyWord, String systemAnnouncement,  ResultCallback resultCallback) {
        NewsService.getSearchByListType(keyWord, systemAnnouncement, resultCallback);
    }

    public void fetchCategoryPosts(String keyWord, String categoryId, ResultCallback resultCallback) {
        // Filters by category id; the community variant below does the same with a community id.
        NewsService.getSearchPostByCategoryId(keyWord,categoryId,resultCallback);
    }

    public void fetchCommunityPosts(String keyWord, String communityId,  ResultCallback resultCallback) {
        NewsService.getSearchPostByCommunityId(keyWord,communityId,resultCallback);
    }

    /**
     * Keyword-only search with no list type or id; the presenter uses it for the popular filter.
     */
    public void fetchKeywordPosts(String keyWord, ResultCallback resultCallback) {
        NewsService.getPostsOnlyByKeyword(keyWord, resultCallback);
    }
}
