/*
 * Binds the item_view_string layout, a ConstraintLayout root holding a divider view and a text
 * view. inflate inflates the layout, optionally attaches it, then calls bind, which looks up both
 * children and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewStringBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView textView;

  private ItemViewStringBinding(ConstraintLayout rootView, View divider,
      TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemViewStringBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_view_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemViewStringBinding bind(View rootView) {
    int id;
    missingId: {
      // The divider is checked first, so when both children are missing the error names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast happens only once both lookups have succeeded.
      return new ItemViewStringBinding((ConstraintLayout) rootView, divider, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
