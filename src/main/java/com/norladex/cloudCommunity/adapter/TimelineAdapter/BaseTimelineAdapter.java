/*
 * Holds the shared state and click wiring for the timeline adapters: a list of News posts plus one
 * nullable listener field for each kind of user action, each with its own setter. Subclasses
 * supply the row count, the view holders and getTimelinePosition. When they bind a row they call
 * bindTimelineRow or bindCommentRow, which attach click handlers that forward to the matching
 * listener only when it is set, so a tap with no listener does nothing. Each handler reads its
 * listener field at click time, so listeners set after binding still take effect. The list
 * mutators change timelineList and then call notifyDataSetChanged, so every visible row is
 * rebound.
 */
package com.norladex.cloudCommunity.adapter.TimelineAdapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.view.CommentRow;
import com.norladex.cloudCommunity.view.TimelineViewHolder.TimelinePostViewHolder;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public abstract class BaseTimelineAdapter extends RecyclerView.Adapter {

  /**
   * View-type codes; ITEM_HEADER_CREATE_POST_VIEW and ITEM_HEADER_VIEW share the value 0.
   */
  public static final int ITEM_HEADER_MINE_VIEW = 1;
  public static final int ITEM_HEADER_CREATE_POST_VIEW = 0;
  public static final int ITEM_HEADER_VIEW = 0;
  public static final int ITEM_TIMELINE_VIEW = 2;
  /**
   * The setters copy into this same instance and never replace it, so the reference returned by
   * getTimelineList stays current after later updates.
   */
  public ArrayList<News> timelineList = new ArrayList<>();
  public PostListener postListener;
  public ProfileListener profileListener;
  public ProfileImageListener profileImageListener;
  /**
   * Only stored by setHeaderType and returned by getHeaderType; no code in this class reads it to
   * choose a layout.
   */
  public int headerType;
  public boolean noMoreData = false;
  public LoadMoreListener loadMoreListener;
  public boolean isShowHeader = true;
  public ReactionsListener reactionsListener;
  public ReplyCommentListener replyCommentListener;
  public AuthorListener authorListener;
  public CreatorInfoListener creatorInfoListener;
  public ImageScaleViewListener imageScaleViewListener;
  public LikeReplyListener likeReplyListener;
  public CommentActionListener commentActionListener;
  Handler handler = new Handler();
  public PostLogTrackListener postLogTrackListener;
  public MetaDataListener metaDataListener;
  public PdfViewListener pdfViewListener;
  public ImageScaleViewByReplyListener imageScaleViewByReplyListener;
  public MindMedalListener mindMedalListener;
  public PostContextLinkListener postContextLinkListener;
  public AlbumListener albumListener;
  public LoadPreCommentListener loadPreCommentListener;
  public ListViewAdapterListener listViewAdapterListener;

  public void setAlbumListener(AlbumListener albumListener) {
    this.albumListener = albumListener;
  }

  public void showComment(Context context, Comments comment) {
    CommentRow commentRow = new CommentRow(context);
    commentRow.bindComment(context, comment);
    notifyDataSetChanged();
  }

  public void setAuthorListener(AuthorListener listener) {
    this.authorListener = listener;
  }

  public void setCommentActionListener(CommentActionListener listener) {
    this.commentActionListener = listener;
  }

  /**
   * The item at position is cast to Comments, so the list must hold Comments. The lambdas capture
   * both position and the list, so a like or action tap reports the index from bind time; the next
   * notifyDataSetChanged rebinds the row with its new index.
   */
  public void bindCommentRow(
      final CommentViewHolder holder,
      final News news,
      final ArrayList comments,
      final int position) {
    final Comments comment = (Comments) comments.get(position);
    // The author tap passes the author id plus a resident flag worked out in onAuthorClicked.
    holder.commentRow.setListener((v) -> onAuthorClicked(comment, v));
    holder.commentRow.likeContainer.setOnClickListener((v) -> onLikeReplyClicked(comments, position, v));
    holder.commentRow.setOnClickListener(
        (v) -> onCommentActionClicked(comments, position, v));
    holder.commentRow.commentPhotoImageView.setOnClickListener((v) -> onImageReplyClicked(comment, v));
    holder.commentRow.setContextLinkListener(url -> onContextLinkClicked(url));
  }

  public void setCreatorInfoListener(CreatorInfoListener listener) {
    this.creatorInfoListener = listener;
  }

  public void setHeaderType(int type) {
    this.headerType = type;
  }

  public void setImageScaleViewByReplyListener(ImageScaleViewByReplyListener listener) {
    this.imageScaleViewByReplyListener = listener;
  }

  public void setImageScaleViewListener(ImageScaleViewListener listener) {
    this.imageScaleViewListener = listener;
  }

  public void setShowHeader(boolean isShow) {
    this.isShowHeader = isShow;
  }

  /**
   * Maps an adapter position to an index in timelineList. Both subclasses in this package return
   * the position unchanged.
   */
  public abstract int getTimelinePosition(int position);

  public void setLikeReplyListener(LikeReplyListener listener) {
    this.likeReplyListener = listener;
  }

  public void setListViewAdapterListener(ListViewAdapterListener listener) {
    this.listViewAdapterListener = listener;
  }

  /**
   * The like, share and more taps report getTimelinePosition(position), while the comment tap
   * reports the raw adapter position together with the News. With the identity mapping both values
   * match, so row 0 reports 0 to every callback.
   */
  public void bindTimelineRow(
      final TimelinePostViewHolder timelinePostViewHolder, final News news, final int position) {
    timelinePostViewHolder.postTitleContainer.setListener((v) -> onCreatorClicked(news, v));
    timelinePostViewHolder.likeRow.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (reactionsListener != null) {
              // Receives the whole list rather than the single post, so the listener can read or
              // change the entry at that index.
              reactionsListener.onLike(timelineList, getTimelinePosition(position));
            }
          }
        });

    timelinePostViewHolder.commentRow.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (reactionsListener != null) {
              reactionsListener.onComment(news, position);
            }
          }
        });

    timelinePostViewHolder.shareRow.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The selected state toggles before the listener check, so the share row flips its
            // look on every tap even when no listener is set.
            v.setSelected(!v.isSelected());
            if (reactionsListener != null) {
              reactionsListener.onShare(news, getTimelinePosition(position));
            }
          }
        });

    timelinePostViewHolder.moreRow.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (reactionsListener != null) {
              reactionsListener.onMore(news, getTimelinePosition(position));
            }
          }
        });
    timelinePostViewHolder.metaDataRow.setOnClickListener((view) -> onMetaDataClicked(news, view));

    timelinePostViewHolder.setPdfViewListener((url) -> onPdfViewClicked(url));

    timelinePostViewHolder.setContextLinkListener((url) -> onPostContextLinkClicked(url));
  }

  private void onPostContextLinkClicked(String url) {
    if (postContextLinkListener != null) {
      postContextLinkListener.onContextLink(url);
    }
  }

  private void onCommentActionClicked(ArrayList comments, int position, View v) {
    if (commentActionListener != null) {
      commentActionListener.onCommentAction(comments, position);
    }
  }

  private void onImageReplyClicked(Comments comment, View v) {
    if (imageScaleViewByReplyListener != null) {
      imageScaleViewByReplyListener.onImageReply(comment);
    }
  }

  private void onContextLinkClicked(String url) {
    if (postContextLinkListener != null) {
      postContextLinkListener.onContextLink(url);
    }
  }

  private void onMetaDataClicked(News news, View view) {
    if (metaDataListener != null) {
      metaDataListener.onMetaData(news);
    }
  }

  private void onPdfViewClicked(String url) {
    if (pdfViewListener != null) {
      pdfViewListener.onPdfView(url);
    }
  }

  private void onLikeReplyClicked(ArrayList comments, int position, View view) {
    if (likeReplyListener != null) {
      likeReplyListener.onLikeReply(comments, position);
    }
  }

  private void onCreatorClicked(News news, View v) {
    if (creatorInfoListener != null) {
      creatorInfoListener.onCreatorInfo(news, news.getCreatorId());
    }
  }

  private void onAuthorClicked(Comments comment, View v) {

    if (authorListener != null) {
      // isResident is true only when the comment's roles contain "resident".
      authorListener.onAuthorClick(comment.getAuthorId(), comment.getRoles().contains("resident"));
    }
  }

  public void setLoadMoreListener(LoadMoreListener listener) {
    this.loadMoreListener = listener;
  }

  public void setLoadPreCommentListener(LoadPreCommentListener listener) {
    this.loadPreCommentListener = listener;
  }

  public void setMetaDataListener(MetaDataListener listener) {
    this.metaDataListener = listener;
  }

  public void setMindMedalListener(MindMedalListener listener) {
    this.mindMedalListener = listener;
  }

  /**
   * The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
   * unboxed into the field.
   */
  public void setNoMoreData(Boolean noMoreData) {
    this.noMoreData = noMoreData;
  }

  public void setPdfViewListener(PdfViewListener listener) {
    this.pdfViewListener = listener;
  }

  public void setPostContextLinkListener(PostContextLinkListener listener) {
    this.postContextLinkListener = listener;
  }

  /**
   * position must be in 0..size-1 or ArrayList.set throws IndexOutOfBoundsException. The whole
   * list is then rebound, not just the changed item.
   */
  public void replaceTimelineItem(News news, int position) {
    timelineList.set(position, news);
    notifyDataSetChanged();
  }

  public void setPostListener(PostListener listener) {
    this.postListener = listener;
  }

  public void setProfileImageListener(ProfileImageListener listener) {
    this.profileImageListener = listener;
  }

  public void setProfileListener(ProfileListener listener) {
    this.profileListener = listener;
  }

  public void setReactionsListener(ReactionsListener listener) {
    this.reactionsListener = listener;
  }

  public void setReplyCommentListener(ReplyCommentListener listener) {
    this.replyCommentListener = listener;
  }

  /**
   * Copies the elements into the adapter's own list, so later changes to the caller's list are not
   * seen. The list is raw, so a non-News element fails only when a row casts it.
   */
  public void setTimelineList(ArrayList timelineList) {
    this.timelineList.clear();
    this.timelineList.addAll(timelineList);
    notifyDataSetChanged();
  }

  /**
   * position may equal the size, which appends; any larger value throws IndexOutOfBoundsException.
   */
  public void insertTimelineItem(News news, int position) {
    timelineList.add(position, news);
    notifyDataSetChanged();
  }

  public void appendTimeline(ArrayList news) {
    // Items are added and the view is told at once, so getItemCount never runs ahead of the view.
    // The only caller runs from a posted message, outside any layout or scroll.
    timelineList.addAll(timelineList.size(), news);
    refreshTimeline();
  }

  private void refreshTimeline() {
    notifyDataSetChanged();
  }

  public int getHeaderType() {
    return headerType;
  }

  /**
   * Returns the live list, so changes made through it skip notifyDataSetChanged until the caller
   * triggers a refresh.
   */
  public ArrayList getTimelineList() {
    return timelineList;
  }

  public boolean isNoMoreData() {
    return noMoreData;
  }

  public boolean isShowHeader() {
    return isShowHeader;
  }

  public interface MindMedalListener {
    void onCoinsClick();

    void onContributionClick();

    void onRankingClick();
  }

  public interface CommentActionListener {
    void onCommentAction(ArrayList comments, int position);
  }

  public interface LikeReplyListener {
    void onLikeReply(ArrayList comments, int position);
  }

  public interface CreatorInfoListener {
    void onCreatorInfo(News news, String creatorId);
  }

  public interface AuthorListener {
    void onAuthorClick(String userId, boolean isResident);
  }

  public interface PostListener {

    void onPost();
  }

  public interface ProfileListener {
    void onViewProfile();

    void onEditProfile();

    void onFollow();

    void onUnfollow();

    void onMessage();
  }

  public interface ProfileImageListener {
    void onProfileImage();
  }

  public interface LoadMoreListener {
    void onLoadMore();
  }

  public interface PostLogTrackListener {
  }

  public interface ImageScaleViewListener {
    void onImageScale(News news, int index);
  }

  public interface LoadPreCommentListener {
    void onLoadPreComment(News news, int size);
  }

  public interface ImageScaleViewByReplyListener {
    void onImageReply(Comments comment);
  }

  /**
   * onLike receives the list and an index, and the other three receive the post itself.
   */
  public interface ReactionsListener {
    void onLike(ArrayList<News> timeline, int position);

    void onComment(News news, int position);

    void onShare(News news, int position);

    void onMore(News news, int position);
  }

  public interface ReplyCommentListener {
    void onReplyCommentClick(News news, Comments comment, int position);
  }

  public interface PdfViewListener {
    void onPdfView(String pdfUrl);
  }

  public interface PostContextLinkListener {
    void onContextLink(String url);
  }

  public interface ListViewAdapterListener {
    void onListViewItemAction(News news, int position, String link);
  }

  public interface MetaDataListener {
    void onMetaData(News news);
  }

  public interface AlbumListener {
    void onAlbumClick(News news, int position, int photoIndex);
  }

  /**
   * Holder for one comment row, shared by both subclasses. Its fields are package-private so the
   * adapters in this package can reach them. Each view is looked up once by id, and a cast throws
   * ClassCastException if the layout gives an id to a different view type.
   */
  public static class CommentViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;
    RelativeLayout loadMoreRelativeLayout;
    RelativeLayout commentContainer;
    CommentRow commentRow;
    ImageView spaceImageView;
    TextView loadMoreTextView;

    public CommentViewHolder(View itemView) {
      super(itemView);
      this.container = (RelativeLayout) itemView.findViewById(R.id.container);
      this.loadMoreRelativeLayout =
          (RelativeLayout) itemView.findViewById(R.id.loadMoreRelativeLayout);
      this.commentContainer = (RelativeLayout) itemView.findViewById(R.id.commentContainer);
      this.commentRow = (CommentRow) itemView.findViewById(R.id.commentRow);
      this.spaceImageView = (ImageView) itemView.findViewById(R.id.spaceImageView);
      this.loadMoreTextView = (TextView) itemView.findViewById(R.id.loadMoreTextView);
    }
  }
}
