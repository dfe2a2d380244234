package com.norladex.cloudCommunity.activities.Post;

import android.content.Context;

import callback.ResultCallback;

import com.norladex.cloudCommunity.model.Post.PostCategory;
import com.norladex.cloudCommunity.model.Post.PostCategoryConstants;
import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.news.NewsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper over NewsService and PostCategoryConstants. Each method forwards its arguments and
 * callback unchanged, so success and failure arrive only through the callback.
 */
public class PostModel {
    /**
     * create parent comment
     * @param context
     * @param isRecommand
     * @param comments
     * @param callback
     */
    public void createParentComment(Context context, boolean isRecommand, Comments comments, final ResultCallback<ArrayList<Comments>> callback){
        NewsService.createAndUpdateParentComment(context,isRecommand,comments, callback);
    }

    /**
     * create child comment
     * @param context
     * @param isRecommand
     * @param comments
     * @param callback
     */
    public void createChildComment(Context context, boolean isRecommand, Comments comments, final ResultCallback<ArrayList<Comments>> callback){
        NewsService.createAndUpdateChildComment(context,isRecommand,comments,callback);
    }

    /**
     * delete one comment
     * @param commentId
     * @param callback
     */
    public void deleteComment(String commentId, final ResultCallback<String> callback){
        NewsService.deleteOneComment(commentId, callback);
    }

    /**
     * put a reaction on a comment
     * @param commentId
     * @param reaction
     * @param isRecommand
     * @param callback
     */
    public void putCommentReaction(String commentId, String reaction, boolean isRecommand, final ResultCallback<Comments> callback){
        NewsService.putCommentReactions(commentId,reaction,isRecommand,callback);
    }

    /**
     * put a reaction on a post
     * @param newsObjectId
     * @param reaction
     * @param isRecommand
     * @param callback
     */
    public void putReaction(String newsObjectId, String reaction, boolean isRecommand, final ResultCallback<News> callback){
        // isRecommand is forwarded as given. BasePostPresenter passes the post's current like
        // state here, and the server result decides the new state.
        NewsService.putReactions(newsObjectId,reaction,isRecommand,callback);
    }

    /**
     * get user all post list
     * @param userId
     * @param isForPortfolio
     * @param callback
     */
    public void getPersonPosts(String userId, boolean isForPortfolio, final ResultCallback<List<News>> callback){
        // The timeline type is always "TIMELINE_TYPE_RESIDENT", and the fourth argument is always
        // null.
        NewsService.getPersonPost("TIMELINE_TYPE_RESIDENT",userId, isForPortfolio, null,callback);
    }

    /**
     * get posts
     * @param callback
     */
    public void getPosts(final ResultCallback<List<News>> callback){
        // The first argument to NewsService.getPosts is always null.
        NewsService.getPosts(null,callback);
    }

    /**
     * get post by category id
     * @param categoryId
     * @param callback
     */
    public void getPostsByCategory(String categoryId, final ResultCallback<List<News>> callback){
        NewsService.getPostsByCategoryId(categoryId,callback);
    }

    /**
     * get user community posts
     * @param categoryId
     * @param callback
     */
    public void getPostsByCommunity(String categoryId, final ResultCallback<List<News>> callback){
        // The categoryId parameter is forwarded as the community id.
        NewsService.getPostsByCommunityId(categoryId,callback);
    }

    /**
     * get post by list type
     * @param listType
     * @param callback
     */
    public void getPostsByListType(String listType, final ResultCallback<List<News>> callback){
        NewsService.getPostsByListType(listType,callback);
    }

    /**
     * get official event
     * @param callback
     */
    public void getPostsByOfficialEvent(final ResultCallback<List<News>> callback){
        NewsService.getPostsByOfficialEvent(callback);
    }

    /**
     * get system announcement
     * @param callback
     */
    public void getPostsBySystemAnnouncement(final ResultCallback<List<News>> callback){
        NewsService.getPostsBySystemAnnouncement(callback);
    }

    /**
     * get private post
     * @param callback
     */
    public void getPrivatePosts(final ResultCallback<List<News>> callback){
        NewsService.getPrivatePost(callback);
    }

    /**
     * get a single poost details
     * @param objectId
     * @param callback
     */
    public void getOnePost(String objectId, final ResultCallback<News> callback){
        NewsService.getOnePost(objectId,callback);
    }

    /**
     * get post category
     * @param callback
     */
    public void getPostCategory(String language, final ResultCallback<List<PostCategory>> callback){
        // language is forwarded as given, as the list type.
        PostCategoryConstants.getPostCategory(language, callback);
    }
}
