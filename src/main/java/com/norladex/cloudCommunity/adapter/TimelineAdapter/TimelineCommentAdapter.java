/*
 * Shows one post followed by its comments: adapter row 0 is the post from timelineList, and row n
 * is comment n-1 from commentList. Row 0 uses TimelineDetailViewHolder, bound through bindNews and
 * bindTimelineRow. Later rows use CommentViewHolder and switch between a top-level comment, an
 * indented child comment and a load-more placeholder. Comment taps pass a comment index, not an
 * adapter row, to notifyReplyListener or to the listeners in the base class.
 */
package com.norladex.cloudCommunity.adapter.TimelineAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.view.TimelineViewHolder.TimelineDetailViewHolder;
import com.norladex.cloudCommunity.view.albumview.AlbumViewFactory;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import kotlin.Unit;
import logging.Logger;

public class TimelineCommentAdapter extends BaseTimelineAdapter {

  private static final int ITEM_COMMENT_VIEW = 1;
  private ArrayList<Comments> commentList = new ArrayList<>();
  private boolean isShowLoadMore;
  private Context context;
  /**
   * Passed to bindNews for the post row. This is not the image index reported to the image-scale
   * listener.
   */
  private int index;

  public TimelineCommentAdapter(Context context) {
    this.context = context;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  /**
   * Notifies so that the post row shows or hides its preLoadContainer on the next bind.
   */
  public void setShowLoadMore(boolean isShowMore){
    this.isShowLoadMore = isShowMore;
    notifyDataSetChanged();
  }

  /**
   * Leaves exactly one post in timelineList, which is the entry row 0 and every comment row read.
   */
  public void replaceTimeline(News news) {
    timelineList.clear();
    timelineList.add(news);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Example: one post and 4 comments give 5 rows. Every row after 0 is treated as a comment, so
    // the count matches the rows only while timelineList holds a single post.
    return timelineList.size() + commentList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The first row is the post itself, all following rows are comments
    if (position == 0) {
      // The value 0 must match the check in onCreateViewHolder.
      return 0;
    } else {
      return ITEM_COMMENT_VIEW;
    }
  }

  /**
   * Copies into the existing list, so getComments keeps returning the same instance.
   */
  public void setComments(ArrayList comments) {
    commentList.clear();
    commentList.addAll(comments);
    notifyDataSetChanged();
  }

  public ArrayList getComments() {
    return commentList;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position == 0) {
      bindTimelineHolder(holder, position);
    } else {
      // Shifts the row to a comment index: row 3 binds comment 2.
      bindCommentHolder(holder, position - 1);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      return new TimelineDetailViewHolder(parent);
    } else {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_view_child_comment, parent, false);
      return new CommentViewHolder(view);
    }
  }

  @Override
  public int getTimelinePosition(int position) {
    return position;
  }

  private void bindTimelineHolder(RecyclerView.ViewHolder holder, int position) {
    final TimelineDetailViewHolder timelineHolder = (TimelineDetailViewHolder) holder;
    // Here position is always 0 and the mapping is identity, so this reads the first post;
    // timelineList must not be empty.
    final News news = timelineList.get(getTimelinePosition(position));

    timelineHolder.bindNews(context, news, index, new AlbumViewFactory(), () -> onCreatorInfoClicked(news));
    timelineHolder.preLoadContainer.setVisibility(isShowLoadMore() ? View.VISIBLE : View.GONE);
    timelineHolder.preLoadTextView.setText(context.getResources().getString(R.string.load_more_pre_text));

    bindTimelineRow(timelineHolder, news, position);
    // The lambda's index is the pager's image index, which shadows the field of the same name.
    timelineHolder.imageViewPager.setImageViewListener(index -> onImageScaleClicked(news,index));

    timelineHolder.setLoadPreCommentListener(()-> onLoadPreCommentClicked(news));
  }

  private void bindCommentHolder(RecyclerView.ViewHolder holder, int position) {
    final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
    // Every comment belongs to the single post, so it is always read from index 0.
    final News news = timelineList.get(0);
    final Comments comment = (Comments) getComments().get(position);

    // If needs to load more comments
    if (comment.getMessage().equals(context.getString(R.string.load_more_pre_child_text))) {
      commentViewHolder.commentContainer.setVisibility(View.GONE);
      commentViewHolder.loadMoreRelativeLayout.setVisibility(View.VISIBLE);
      commentViewHolder.loadMoreRelativeLayout.setOnClickListener(
          v -> {
            onLoadMoreClicked(position, news, v);
          });
    } else {
      commentViewHolder.commentContainer.setVisibility(View.VISIBLE);
      commentViewHolder.loadMoreRelativeLayout.setVisibility(View.GONE);
      commentViewHolder.commentRow.bindComment(context, comment);
    }

    // Both branches reset the spacer, actions and photo focus, because a recycled holder may last
    // have shown the other kind of comment.
    if (comment.isChildComment()) {
      commentViewHolder.spaceImageView.setVisibility(View.INVISIBLE);
      // For a child comment, taps on the row, a link or the text all go to notifyReplyListener
      // with this comment's index.
      commentViewHolder.commentRow.setActionsHidden(true);
      commentViewHolder.commentRow.setOnClickListener(
          (v) -> onCommentRowClicked(news, position, v));
      commentViewHolder.commentRow.commentPhotoImageView.setFocusable(false);
      commentViewHolder.commentRow.commentPhotoImageView.setClickable(false);
      commentViewHolder.commentRow.setContextLinkListener(
          link -> onChildContextLinkClicked(news, position, link));
      commentViewHolder.commentRow.setContextTextViewListener(
          () -> onContextTextClicked(news,position));
    } else {
      commentViewHolder.spaceImageView.setVisibility(View.GONE);
      commentViewHolder.commentRow.setActionsHidden(false);
      commentViewHolder.commentRow.commentPhotoImageView.setFocusable(true);
      commentViewHolder.commentRow.commentPhotoImageView.setClickable(true);

      // A top-level comment gets the full wiring from the base class, and the reply text then
      // sends this comment to the reply listener.
      bindCommentRow(commentViewHolder, news, getComments(), position);
      commentViewHolder.commentRow.replyTextView.setOnClickListener(
          (v) -> onReplyClicked(news, position, v));
      commentViewHolder.commentRow.setContextTextViewListener(
          () -> onCommentContextTextClicked(position));
    }
  }

  private void onCommentContextTextClicked(int position) {
    if (commentActionListener != null) {
      commentActionListener.onCommentAction(getComments(), position);
    }
  }

  /**
   * Returns Unit.INSTANCE so it can serve as the Kotlin function that bindNews takes.
   */
  private Unit onCreatorInfoClicked(News news) {
    if (creatorInfoListener != null) {
      creatorInfoListener.onCreatorInfo(news, news.getCreatorId());
    }
    return Unit.INSTANCE;
  }

  private void onImageScaleClicked(News news,int index) {
    if (imageScaleViewListener != null){
      imageScaleViewListener.onImageScale(news,index);
    }
  }

  private void onLoadPreCommentClicked(News news) {
    if (loadPreCommentListener != null){
      // getItemCount includes the post row: one post and 5 comments report 6.
      loadPreCommentListener.onLoadPreComment(news,getItemCount());
    }
  }

  private void onReplyClicked(final News news, int position, View v) {
    if (replyCommentListener != null) {
      replyCommentListener.onReplyCommentClick(news, (Comments) getComments().get(position), position);
    }
  }

  private void onCommentRowClicked(final News news, int position, View v) {
    notifyReplyListener(news, position);
  }

  /**
   * position is a comment index. The entry is cast to Comments and passed with the post, and the
   * same index goes to the listener.
   */
  public void notifyReplyListener(final News news, int position) {
    if (replyCommentListener != null) {
      replyCommentListener.onReplyCommentClick(news, (Comments) getComments().get(position), position);
    }
  }

  private void onChildContextLinkClicked(final News news, int position, String link) {
    notifyReplyListener(news, position);
  }

  private void onContextTextClicked(final News news, int position) {
    notifyReplyListener(news, position);
  }

  private void onLoadMoreClicked(int position, final News news, View v) {
    Logger.d("loadMoreRelativeLayout ==" + position);
    // Reports the comment just before the placeholder: a placeholder at comment index 3 sends
    // comment 2 to the reply listener.
    final int childPosition = position - 1;
    notifyReplyListener(news, childPosition);
  }

  public boolean isShowLoadMore() {
    return isShowLoadMore;
  }
}
