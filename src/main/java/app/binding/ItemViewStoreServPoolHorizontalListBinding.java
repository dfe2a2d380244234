/*
 * Binds a ConstraintLayout root with a category TextView, a RecyclerView and a plain View named
 * view2. bind resolves the three children in order and casts the root once for the public rootView
 * field and again for getRoot. It throws, naming the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binding for item_view_norvalio_store_serv_pool_horizontal_list. The public rootView and getRoot
 * return the same ConstraintLayout. The private field carries the underscore to keep the names
 * apart.
 */
public final class ItemViewStoreServPoolHorizontalListBinding implements ViewBinding {
  private final ConstraintLayout rootView_;

  public final TextView categoryNameTextView;

  public final RecyclerView recyclerView;

  /**
   * The same object getRoot returns, taken by casting the root rather than by id lookup.
   */
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class with this id satisfies the lookup, and callers get
   * only View methods.
   */
  public final View view2;

  private ItemViewStoreServPoolHorizontalListBinding(ConstraintLayout rootView_,
      TextView categoryNameTextView, RecyclerView recyclerView,
      ConstraintLayout rootView, View view2) {
    this.rootView_ = rootView_;
    this.categoryNameTextView = categoryNameTextView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.view2 = view2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static ItemViewStoreServPoolHorizontalListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_norvalio_store_serv_pool_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewStoreServPoolHorizontalListBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.categoryNameTextView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after the category text and list have been found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ItemViewStoreServPoolHorizontalListBinding((ConstraintLayout) rootView,
          categoryNameTextView, recyclerView, rootView2, view2);
    }
    // For example, a layout lacking view2 passes the first two lookups and the cast, then reports
    // id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
