/*
 * Binds the post card layout item_community_post, a ConstraintLayout root with twenty-three
 * required children. They include text and image views, two constraint Barriers, plain divider
 * views, four PostActionRow views, and one each of CommentRow, PostMediaView, NoScrollTextView and
 * SendMessageRow. inflate creates the card and passes its root to bind. bind resolves every child
 * by id in a fixed order and throws on the first one absent; once built, the binding holds final
 * references to those views, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.CommentRow;
import com.norladex.cloudCommunity.view.NoScrollTextView;
import com.norladex.cloudCommunity.view.PostActionRow;
import com.norladex.cloudCommunity.view.PostMediaView;
import com.norladex.cloudCommunity.view.SendMessageRow;
import com.norladex.communityPlus.R;

public final class PostItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * comment, like, more and share all have the type PostActionRow and differ only in the id each
   * was found under, so swapping ids in the layout would silently swap which row each field refers
   * to.
   */
  @NonNull
  public final PostActionRow comment;

  @NonNull
  public final CommentRow commentView;

  @NonNull
  public final ImageView communityOnlyImageView;

  @NonNull
  public final TextView communityTextView;

  @NonNull
  public final View divider;

  /**
   * A Barrier is a ConstraintLayout helper view. It is found by id like any other child, so
   * removing it from the layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final View featureDivider;

  /**
   * Resolved under its own id, separately from featureDivider; both views are required.
   */
  @NonNull
  public final View featureDivider1;

  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final PostActionRow like;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final PostMediaView mediaContainer;

  @NonNull
  public final PostActionRow more;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final ImageView pinImageView;

  @NonNull
  public final NoScrollTextView postContentTextView;

  @NonNull
  public final TextView postDateTextView;

  @NonNull
  public final TextView postTitleTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final PostActionRow share;

  /**
   * A separate child from postTitleTextView, found under a different id; both must be present.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final SendMessageRow writeCommentView;

  /**
   * Receives views that bind has already resolved and checked for null. It does no lookup or check
   * of its own, which is why it is private and reached only through bind.
   */
  private PostItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryTextView,
      @NonNull PostActionRow comment, @NonNull CommentRow commentView,
      @NonNull ImageView communityOnlyImageView, @NonNull TextView communityTextView,
      @NonNull View divider, @NonNull Barrier dividerBarrier, @NonNull View featureDivider,
      @NonNull View featureDivider1, @NonNull Barrier imageBarrier,
      @NonNull PostActionRow like, @NonNull TextView locationTextView,
      @NonNull PostMediaView mediaContainer, @NonNull PostActionRow more,
      @NonNull TextView moreTextView, @NonNull ImageView pinImageView,
      @NonNull NoScrollTextView postContentTextView, @NonNull TextView postDateTextView,
      @NonNull TextView postTitleTextView, @NonNull ImageView profileImageView,
      @NonNull PostActionRow share, @NonNull TextView titleTextView,
      @NonNull SendMessageRow writeCommentView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.comment = comment;
    this.commentView = commentView;
    this.communityOnlyImageView = communityOnlyImageView;
    this.communityTextView = communityTextView;
    this.divider = divider;
    this.dividerBarrier = dividerBarrier;
    this.featureDivider = featureDivider;
    this.featureDivider1 = featureDivider1;
    this.imageBarrier = imageBarrier;
    this.like = like;
    this.locationTextView = locationTextView;
    this.mediaContainer = mediaContainer;
    this.more = more;
    this.moreTextView = moreTextView;
    this.pinImageView = pinImageView;
    this.postContentTextView = postContentTextView;
    this.postDateTextView = postDateTextView;
    this.postTitleTextView = postTitleTextView;
    this.profileImageView = profileImageView;
    this.share = share;
    this.titleTextView = titleTextView;
    this.writeCommentView = writeCommentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // suited to that parent without attaching it.
    View root = inflater.inflate(R.layout.item_community_post, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order, so the exception names the earliest absent view in that order.
      // For example, with both like and share removed, the message names like.
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.comment;
      // The custom view type is taken from this variable. A view with this id but another class
      // fails with ClassCastException at this assignment.
      PostActionRow comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentView;
      CommentRow commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.communityOnlyImageView;
      ImageView communityOnlyImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityOnlyImageView == null) {
        break missingId;
      }

      id = R.id.communityTextView;
      TextView communityTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBarrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.featureDivider;
      View featureDivider = ViewBindings.findChildViewById(rootView, id);
      if (featureDivider == null) {
        break missingId;
      }

      id = R.id.featureDivider1;
      View featureDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (featureDivider1 == null) {
        break missingId;
      }

      id = R.id.imageBarrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.like;
      PostActionRow like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      PostMediaView mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.more;
      PostActionRow more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreTextView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      ImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      id = R.id.postContentTextView;
      NoScrollTextView postContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (postContentTextView == null) {
        break missingId;
      }

      id = R.id.postDateTextView;
      TextView postDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (postDateTextView == null) {
        break missingId;
      }

      id = R.id.postTitleTextView;
      TextView postTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTitleTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.share;
      PostActionRow share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.writeCommentView;
      SendMessageRow writeCommentView = ViewBindings.findChildViewById(rootView, id);
      if (writeCommentView == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-three lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException.
      return new PostItemBinding((ConstraintLayout) rootView, categoryTextView, comment,
          commentView, communityOnlyImageView, communityTextView, divider, dividerBarrier,
          featureDivider, featureDivider1, imageBarrier, like, locationTextView, mediaContainer,
          more, moreTextView, pinImageView, postContentTextView, postDateTextView, postTitleTextView,
          profileImageView, share, titleTextView, writeCommentView);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
