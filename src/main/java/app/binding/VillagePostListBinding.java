/*
 * Binds fragment_village_post_list, a ConstraintLayout that holds, somewhere beneath it, a
 * CoordinatorLayout, an app bar, a swipe-to-refresh container, a RecyclerView and several image,
 * text, button and plain View children. inflate builds the tree and hands it to bind. bind
 * resolves seventeen child views in a fixed order and stops at the first missing one with a
 * NullPointerException naming its id. The binding keeps only these references and no other state,
 * so views are read and changed through its fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.norladex.communityPlus.R;

public final class VillagePostListBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot; distinct from rootPost, a CoordinatorLayout
   * found beneath it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as plain View, so any view class may carry R.id.marginView in the layout; only View
   * methods are available through this field.
   */
  @NonNull
  public final View marginView;

  @NonNull
  public final Button newPostButton;

  /**
   * A plain View kept alongside the Button newPostButton; the two have separate ids and so are
   * separate objects.
   */
  @NonNull
  public final View newPostButtonView;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references, so
   * callers can toggle those views together.
   */
  @NonNull
  public final Group noPostGroup;

  @NonNull
  public final ImageView noPostImageView;

  @NonNull
  public final TextView noPostTextView;

  @NonNull
  public final ImageView notificationImageView;

  @NonNull
  public final View notificationSettingView;

  @NonNull
  public final TextView notificationTextView;

  @NonNull
  public final RecyclerView postRecyclerView;

  /**
   * Found under its own id beneath the binding root, so it is a descendant CoordinatorLayout, not
   * the view getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootPost;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final View searchView;

  /**
   * The pull-to-refresh container; its listener and refreshing state are set by callers, not by
   * this binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View toolbarDivider;

  private VillagePostListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View marginView, @NonNull Button newPostButton,
      @NonNull View newPostButtonView, @NonNull Group noPostGroup,
      @NonNull ImageView noPostImageView, @NonNull TextView noPostTextView,
      @NonNull ImageView notificationImageView, @NonNull View notificationSettingView,
      @NonNull TextView notificationTextView, @NonNull RecyclerView postRecyclerView,
      @NonNull CoordinatorLayout rootPost, @NonNull ImageView searchImageView,
      @NonNull TextView searchTextView, @NonNull View searchView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.marginView = marginView;
    this.newPostButton = newPostButton;
    this.newPostButtonView = newPostButtonView;
    this.noPostGroup = noPostGroup;
    this.noPostImageView = noPostImageView;
    this.noPostTextView = noPostTextView;
    this.notificationImageView = notificationImageView;
    this.notificationSettingView = notificationSettingView;
    this.notificationTextView = notificationTextView;
    this.postRecyclerView = postRecyclerView;
    this.rootPost = rootPost;
    this.searchImageView = searchImageView;
    this.searchTextView = searchTextView;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VillagePostListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VillagePostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below runs only
    // when attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_village_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VillagePostListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // The seventeen lookups run in the constructor's argument order, and the first that returns
    // null breaks out with id left at its resource id. For example, if only searchTextView is
    // absent, the thirteen earlier lookups succeed and id becomes R.id.searchTextView. The last
    // three lookups never run, and the throw names that view.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.marginView;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.newPostButton;
      Button newPostButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostButton == null) {
        break missingId;
      }

      id = R.id.newPostButtonView;
      View newPostButtonView = ViewBindings.findChildViewById(rootView, id);
      if (newPostButtonView == null) {
        break missingId;
      }

      id = R.id.noPostGroup;
      // The Group is fetched like any other child; the views it references are looked up
      // separately below by their own ids.
      Group noPostGroup = ViewBindings.findChildViewById(rootView, id);
      if (noPostGroup == null) {
        break missingId;
      }

      id = R.id.noPostImageView;
      ImageView noPostImageView = ViewBindings.findChildViewById(rootView, id);
      if (noPostImageView == null) {
        break missingId;
      }

      id = R.id.noPostTextView;
      TextView noPostTextView = ViewBindings.findChildViewById(rootView, id);
      if (noPostTextView == null) {
        break missingId;
      }

      id = R.id.notificationImageView;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.notificationSettingView;
      View notificationSettingView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingView == null) {
        break missingId;
      }

      id = R.id.notificationTextView;
      TextView notificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.postRecyclerView;
      RecyclerView postRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postRecyclerView == null) {
        break missingId;
      }

      id = R.id.rootPost;
      // Looked up by id like the others, so a layout whose CoordinatorLayout carries a different
      // id fails here even though one exists.
      CoordinatorLayout rootPost = ViewBindings.findChildViewById(rootView, id);
      if (rootPost == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.searchView;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root is another
      // type, even after all seventeen lookups have passed.
      return new VillagePostListBinding((ConstraintLayout) rootView, appBarLayout, marginView,
          newPostButton, newPostButtonView, noPostGroup, noPostImageView, noPostTextView,
          notificationImageView, notificationSettingView, notificationTextView, postRecyclerView,
          rootPost, searchImageView, searchTextView, searchView, swipeRefreshLayout,
          toolbarDivider);
    }
    // getResourceName turns the stored int id into package:id/entry text for the message, for
    // example ending in id/searchTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
