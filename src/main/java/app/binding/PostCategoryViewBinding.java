/*
 * Binds the item_post_category_view layout: a LinearLayout root holding a category image and a
 * name text view. inflate inflates the layout, optionally attaches it, then calls bind. bind
 * checks both children and returns the binding only when both exist, and it exposes the root both
 * through getRoot and as the public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostCategoryViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView categoryImageView;

  public final TextView categoryNameTextView;

  /**
   * The same LinearLayout that getRoot returns, set from the same cast root in bind.
   */
  public final LinearLayout container;

  private PostCategoryViewBinding(LinearLayout rootView, ImageView categoryImageView,
      TextView categoryNameTextView, LinearLayout container) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryNameTextView = categoryNameTextView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PostCategoryViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostCategoryViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The image is looked up before the name, so when both are missing the error names
      // categoryImageView.
      id = R.id.categoryImageView;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryNameTextView;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // any ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new PostCategoryViewBinding((LinearLayout) rootView, categoryImageView,
          categoryNameTextView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
