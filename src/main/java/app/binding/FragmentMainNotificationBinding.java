/*
 * Binds the fragment_main_notification layout: an empty-state NoDataView, a RecyclerView, a
 * SwipeRefreshLayout, and a toolbar wrapped in its own nested binding. Either inflate overload
 * inflates the layout, optionally attaches it, and passes the root to bind. bind checks each child
 * in declaration order and builds the binding only when all four exist. The first absent ID ends
 * the lookups and is reported by name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norladex.cloudCommunity.view.NoDataView;
import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainNotificationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NoDataView noDataContainer;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding rather than a view; the toolbar's own children are reached through it.
   */
  public final ToolbarBinding toolbar;

  private FragmentMainNotificationBinding(ConstraintLayout rootView,
      NoDataView noDataContainer, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.noDataContainer = noDataContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with attachToParent false, so addView is never reached with null and the
   * root gets no parent-derived layout params.
   */
  public static FragmentMainNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.noDataContainer;
      NoDataView noDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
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

      // The toolbar is found as a plain View and checked for presence before it is wrapped, so a
      // missing toolbar is reported with this ID.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the three earlier views are confirmed, so their IDs are
      // reported first when several are absent.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout last, after every child lookup has succeeded.
      return new FragmentMainNotificationBinding((ConstraintLayout) rootView, noDataContainer,
          recyclerView, swipeRefreshLayout, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
