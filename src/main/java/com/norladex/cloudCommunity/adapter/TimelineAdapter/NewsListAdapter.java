/*
 * Binds News posts, with an optional header row, into a RecyclerView and reports taps through the
 * listeners held by BaseTimelineAdapter. Adapter rows and list indexes differ by headerCount(),
 * and every listener receives the converted timelineList index. updateItem and addItem change the
 * list through the base class helpers replaceTimelineItem and insertTimelineItem. Paging is driven
 * by binding: drawing the last post posts a load-more request to handler.
 */
package com.norladex.cloudCommunity.adapter.TimelineAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.adapter.MainMineFeatureAdapter;
import com.norladex.cloudCommunity.adapter.MineFeatureInterface;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.user.User;
import com.norladex.cloudCommunity.view.ProfileViewHolder;
import com.norladex.cloudCommunity.view.SendMessageRow;
import com.norladex.cloudCommunity.view.TimelineViewHolder.TimelineRowViewHolder;
import com.norladex.cloudCommunity.view.albumview.AlbumViewFactory;
import com.norladex.communityPlus.R;

/**
 * Post list of the timeline, search and personal timeline screens. When isShowHeader is set, row 0
 * is a header of headerType: the create-post row (ITEM_HEADER_VIEW) or the profile of the shown
 * user (ITEM_HEADER_MINE_VIEW). So getItemCount() is the header plus the posts, and adapter row p
 * shows timelineList[p - 1]. Binding the last post asks loadMoreListener for the next page unless
 * noMoreData is set.
 */
public class NewsListAdapter extends BaseTimelineAdapter {

  /**
   * Passed to ProfileViewHolder.bind and bindNews when rows are drawn.
   */
  private Context context;
  /**
   * The user shown in the profile header; null shows the logged-in user, or the guest view.
   */
  private User user;

  public NewsListAdapter(Context context) {
    this.context = context;
  }

  public void showHeader(boolean isShow) {
    // A header shifts every post's adapter row by one, so the whole list is redrawn rather than
    // notifying a single insert.
    setShowHeader(isShow);
    notifyDataSetChanged();
  }

  public void updateUser(User user) {
    // Redraws every row, although only the profile header reads user.
    this.user = user;
    notifyDataSetChanged();
  }

  /**
   * The post at index position of timelineList (not the adapter row).
   */
  public Object getItem(int position) {
    return timelineList.get(position);
  }

  /**
   * Replaces the post with the same id as news; the position is only used when no post has that id.
   */
  public void updateItem(News news, int position) {
    // Linear search by object id; a listed post with a null id would throw when compared.
    for (int i = 0; i < timelineList.size(); i++) {
      if (timelineList.get(i).getObjectId().equals(news.getObjectId())) {
        replaceTimelineItem(news, i);
        return;
      }
    }
    // When no post has the id, the given index is used if it is in range; otherwise nothing
    // changes. Example: with 10 posts, position 12 is ignored.
    if (position >= 0 && position < timelineList.size()) {
      replaceTimelineItem(news, position);
    }
  }

  public void addItem(News news, int position) {
    // Clamps the index into 0..size, so -3 inserts at the top, and 50 on a 10-post list appends at
    // index 10.
    insertTimelineItem(news, Math.min(Math.max(position, 0), timelineList.size()));
  }

  private int headerCount() {
    return isShowHeader ? 1 : 0;
  }

  @Override
  public int getItemCount() {
    // Example: with the header shown and 5 posts there are 6 rows, and row 3 maps to post index 2.
    return headerCount() + timelineList.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (position < headerCount()) {
      // headerType decides which header view onCreateViewHolder builds for row 0.
      return headerType;
    }
    return ITEM_TIMELINE_VIEW;
  }

  @Override
  public int getTimelinePosition(int position) {
    // When the header is shown, row 0 maps to -1, but only post rows reach this method through
    // bindPostRow.
    return position - headerCount();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ITEM_HEADER_MINE_VIEW) {
      View view =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_view_mine_header, parent, false);
      return new ProfileViewHolder(view);
    } else if (viewType == ITEM_TIMELINE_VIEW) {
      return new TimelineRowViewHolder(parent);
    }
    // Any other view type, including ITEM_HEADER_VIEW, falls through to the create-post header.
    SendMessageRow createPostRow = new SendMessageRow(parent.getContext());
    createPostRow.setLayoutParams(
        new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new CreatePostViewHolder(createPostRow);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Dispatches on the holder class rather than the view type; this works because
    // onCreateViewHolder builds a distinct holder class for each type.
    if (holder instanceof ProfileViewHolder) {
      bindProfileHeader((ProfileViewHolder) holder);
    } else if (holder instanceof CreatePostViewHolder) {
      bindCreatePostHeader((CreatePostViewHolder) holder);
    } else {
      bindPostRow((TimelineRowViewHolder) holder, position);
    }
  }

  private void bindCreatePostHeader(CreatePostViewHolder holder) {
    holder.row.bindUserThumbnail();
    // The field is not focusable, so tapping it runs the post listener instead of opening a
    // keyboard.
    holder.row.commentEditText.setFocusable(false);
    holder.row.commentEditText.setHint(R.string.description_of_create_post);
    View.OnClickListener onPost =
        v -> {
          if (postListener != null) {
            postListener.onPost();
          }
        };
    holder.row.setOnClickListener(onPost);
    // The listener is also set on the field itself, so taps on the field reach the post listener
    // as well as taps on the rest of the row.
    holder.row.commentEditText.setOnClickListener(onPost);
  }

  private void bindProfileHeader(ProfileViewHolder holder) {
    holder.bind(context, user);
    holder.profileImageView.setOnClickListener(
        v -> {
          if (profileImageListener != null) {
            profileImageListener.onProfileImage();
          }
        });
    holder.houseContainer.setOnClickListener(
        v -> {
          if (profileListener != null) {
            profileListener.onViewProfile();
          }
        });
    holder.gotoPageImageButton.setOnClickListener(
        v -> {
          if (profileListener != null) {
            profileListener.onEditProfile();
          }
        });
    holder.statisticsContainer.setOnClickListener(
        v -> {
          if (mindMedalListener != null) {
            mindMedalListener.onCoinsClick();
          }
        });
    holder.contributionContainer.setOnClickListener(
        v -> {
          if (mindMedalListener != null) {
            mindMedalListener.onContributionClick();
          }
        });
    holder.rankingContainer.setOnClickListener(
        v -> {
          if (mindMedalListener != null) {
            mindMedalListener.onRankingClick();
          }
        });
    // My Info's feature grid: each feature goes to the profile listener's action for it.
    MainMineFeatureAdapter features = new MainMineFeatureAdapter(new MineFeatureInterface() {
      @Override public void onCommunityServiceClick() { if (profileListener != null) profileListener.onMessage(); }
      @Override public void onParcelBoxClick() { if (profileListener != null) profileListener.onUnfollow(); }
      @Override public void onHouseholdOpenClick() { if (profileListener != null) profileListener.onEditProfile(); }
      @Override public void onStoreManageClick() { if (profileListener != null) profileListener.onFollow(); }
      @Override public void onVillageNoticeClick() { if (profileListener != null) profileListener.onViewProfile(); }
    });
    // Store management is only for a user who has a store.
    if (LoginUser.getInstance().getCoopStoreInfos().isEmpty()) features.hideStoreFeature();
    // A new grid adapter is built on every bind, so the store check above follows the current
    // login user's stores each time the header is redrawn.
    holder.featureGridView.setAdapter(features);
  }

  /**
   * Listeners get the post's index in timelineList, the same index PostEvent hands back to
   * updateItem.
   */
  private void bindPostRow(TimelineRowViewHolder holder, int position) {
    // Converted once and captured, so every listener below reports the list index rather than the
    // adapter row.
    final int index = getTimelinePosition(position);
    final News news = timelineList.get(index);
    holder.bindNews(context, news, new AlbumViewFactory());
    // bindTimelineRow receives the adapter row, unlike the listeners set here.
    bindTimelineRow(holder, news, position);
    holder.setContextListener(() -> onPostClicked(news, index));
    holder.setCommentContextListener(() -> onPostClicked(news, index));
    holder.setSendMessageClickListener(
        v -> {
          if (reactionsListener != null) {
            reactionsListener.onComment(news, index);
          }
        });
    holder.setAlbumListener(
        photoIndex -> {
          if (albumListener != null) {
            albumListener.onAlbumClick(news, index, photoIndex);
          }
        });
    // The last post asks for the next page.
    if (index == timelineList.size() - 1 && !noMoreData && loadMoreListener != null) {
      // Posted to handler rather than called directly, so the load request runs after the current
      // bind; rebinding the last post posts it again.
      handler.post(() -> loadMoreListener.onLoadMore());
    }
  }

  private void onPostClicked(News news, int index) {
    if (listViewAdapterListener != null) {
      // This adapter always passes an empty string as the third argument.
      listViewAdapterListener.onListViewItemAction(news, index, "");
    }
  }

  static class CreatePostViewHolder extends RecyclerView.ViewHolder {
    SendMessageRow row;

    CreatePostViewHolder(SendMessageRow row) {
      super(row);
      this.row = row;
    }
  }
}
