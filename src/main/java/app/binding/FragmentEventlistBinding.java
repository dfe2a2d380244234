/*
 * Binds fragment_eventlist, whose root is a RelativeLayout rather than a ConstraintLayout. It
 * holds a Guideline, a no-data container, image and text, a phone TextView, a RecyclerView, a
 * SwipeRefreshLayout and a toolbar. bind looks up all eight children in a fixed order and stops at
 * the first absent id. getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class FragmentEventlistBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot hands callers that type without a cast.
   */
  private final RelativeLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper, yet it is found here under a RelativeLayout root.
   * This works because the lookups reach any depth beneath the root, not only its direct children.
   */
  public final Guideline guideLine;

  public final ConstraintLayout noDataContainer;

  public final ImageView noDataImageView;

  public final TextView noDataTextView;

  public final TextView phoneTextView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarTitleBinding toolbar;

  private FragmentEventlistBinding(RelativeLayout rootView, Guideline guideLine,
      ConstraintLayout noDataContainer, ImageView noDataImageView,
      TextView noDataTextView, TextView phoneTextView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
      ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.noDataContainer = noDataContainer;
    this.noDataImageView = noDataImageView;
    this.noDataTextView = noDataTextView;
    this.phoneTextView = phoneTextView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentEventlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventlistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_eventlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventlistBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.guideLine;
      // findChildViewById returns whatever type the caller asks for. A view with this id but of
      // another class therefore fails with ClassCastException on this assignment instead of
      // reaching the missing-view message.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.noDataContainer;
      ConstraintLayout noDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar view itself is checked here; its contents are bound by
      // ToolbarTitleBinding.bind.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      // The cast to RelativeLayout runs only after every child is found; a root of another class
      // throws ClassCastException here.
      return new FragmentEventlistBinding((RelativeLayout) rootView, guideLine, noDataContainer,
          noDataImageView, noDataTextView, phoneTextView, recyclerView, swipeRefreshLayout,
          binding_toolbar);
    }
    // With eight lookups, the recorded id is that of the first failure. For example, it is
    // R.id.phoneTextView when the guideline and no-data views exist but the phone view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
