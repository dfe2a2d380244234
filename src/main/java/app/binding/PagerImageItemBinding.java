/*
 * Binds a ConstraintLayout root that holds an image view and a divider. inflate creates the tree
 * detached, adds it to the parent if asked, and hands it to bind, which resolves both ids in turn
 * and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binds imageView and divider in R.layout.item_view_pager_image_view. Only the three-argument inflate exists,
 * so callers always state a parent and an attach flag.
 */
public final class PagerImageItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final View divider;

  private PagerImageItemBinding(ConstraintLayout rootView, ImageView imageView, View divider) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout root. The parent, which must be non-null
    // if attachToParent is true, only lends layout params.
    View root = inflater.inflate(R.layout.item_view_pager_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerImageItemBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Normal flow
    // never falls out of the block, because it ends in a return.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new PagerImageItemBinding((ConstraintLayout) rootView, imageView, divider);
    }
    // If both views are missing, only imageView, looked up first, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
