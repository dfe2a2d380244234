/*
 * Gives typed access to the views of the item_village_post layout: title, type, author, date,
 * content and extra texts, edit and delete buttons, an album container with an image pager, and
 * ConstraintLayout helpers. inflate creates the layout and passes its root to bind, which can also
 * be used alone on a root inflated elsewhere. bind checks eighteen child ids in sequence and
 * builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

public final class VillagePostItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the child views are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout albumContainer;

  /**
   * Both Barrier fields are ConstraintLayout helpers that follow the outer edge of the views they
   * reference and draw nothing.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final View buttonTopView;

  @NonNull
  public final View buttonView;

  @NonNull
  public final TextView commaTextView;

  @NonNull
  public final Button deletePostButton;

  @NonNull
  public final View divider;

  @NonNull
  public final Button editPostButton;

  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final TextView postByTextView;

  @NonNull
  public final TextView postContentTextView;

  @NonNull
  public final TextView postDateTextView;

  @NonNull
  public final TextView postTitleTextView;

  @NonNull
  public final TextView postTypeTextView;

  @NonNull
  public final TextView posterTextView;

  /**
   * Setting a Group's visibility applies it to every view the Group references, so those views
   * show or hide together.
   */
  @NonNull
  public final Group villageManagerGroup;

  /**
   * Declared last and passed last to the constructor, but bind looks it up right after
   * imageBarrier.
   */
  @NonNull
  public final ViewPagerWithIndicator imageViewPager;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private VillagePostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout albumContainer, @NonNull Barrier buttonBarrier,
      @NonNull View buttonTopView, @NonNull View buttonView, @NonNull TextView commaTextView,
      @NonNull Button deletePostButton, @NonNull View divider, @NonNull Button editPostButton,
      @NonNull Barrier imageBarrier, @NonNull TextView moreTextView,
      @NonNull TextView postByTextView, @NonNull TextView postContentTextView,
      @NonNull TextView postDateTextView, @NonNull TextView postTitleTextView,
      @NonNull TextView postTypeTextView, @NonNull TextView posterTextView,
      @NonNull Group villageManagerGroup, @NonNull ViewPagerWithIndicator imageViewPager) {
    this.rootView = rootView;
    this.albumContainer = albumContainer;
    this.buttonBarrier = buttonBarrier;
    this.buttonTopView = buttonTopView;
    this.buttonView = buttonView;
    this.commaTextView = commaTextView;
    this.deletePostButton = deletePostButton;
    this.divider = divider;
    this.editPostButton = editPostButton;
    this.imageBarrier = imageBarrier;
    this.moreTextView = moreTextView;
    this.postByTextView = postByTextView;
    this.postContentTextView = postContentTextView;
    this.postDateTextView = postDateTextView;
    this.postTitleTextView = postTitleTextView;
    this.postTypeTextView = postTypeTextView;
    this.posterTextView = posterTextView;
    this.villageManagerGroup = villageManagerGroup;
    this.imageViewPager = imageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VillagePostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the item's ConstraintLayout, which bind casts.
    // Attaching happens afterwards.
    View root = inflater.inflate(R.layout.item_village_post, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VillagePostItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of this block to the throw below
    // with id naming the failed view.
    missingId: {
      id = R.id.albumContainer;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. A view of another class under this id throws ClassCastException on assignment.
      RelativeLayout albumContainer = ViewBindings.findChildViewById(rootView, id);
      if (albumContainer == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.buttonTopView;
      View buttonTopView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopView == null) {
        break missingId;
      }

      id = R.id.buttonView;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.commaTextView;
      TextView commaTextView = ViewBindings.findChildViewById(rootView, id);
      if (commaTextView == null) {
        break missingId;
      }

      id = R.id.deletePostButton;
      Button deletePostButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePostButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editPostButton;
      Button editPostButton = ViewBindings.findChildViewById(rootView, id);
      if (editPostButton == null) {
        break missingId;
      }

      id = R.id.imageBarrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      // imageViewPager is checked tenth here but is the final constructor argument, so the two
      // orders differ.
      id = R.id.imageViewPager;
      ViewPagerWithIndicator imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.moreTextView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.postByTextView;
      TextView postByTextView = ViewBindings.findChildViewById(rootView, id);
      if (postByTextView == null) {
        break missingId;
      }

      id = R.id.postContentTextView;
      TextView postContentTextView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.postTypeTextView;
      TextView postTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postTypeTextView == null) {
        break missingId;
      }

      id = R.id.posterTextView;
      TextView posterTextView = ViewBindings.findChildViewById(rootView, id);
      if (posterTextView == null) {
        break missingId;
      }

      // villageManagerGroup is the last lookup; reaching the constructor means all eighteen views
      // were found.
      id = R.id.villageManagerGroup;
      Group villageManagerGroup = ViewBindings.findChildViewById(rootView, id);
      if (villageManagerGroup == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new VillagePostItemBinding((ConstraintLayout) rootView, albumContainer, buttonBarrier,
          buttonTopView, buttonView, commaTextView, deletePostButton, divider, editPostButton,
          imageBarrier, moreTextView, postByTextView, postContentTextView, postDateTextView,
          postTitleTextView, postTypeTextView, posterTextView, villageManagerGroup, imageViewPager);
    }
    // Example: if albumContainer is absent, the first lookup fails, no other view is searched, and
    // the message ends with the albumContainer resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
