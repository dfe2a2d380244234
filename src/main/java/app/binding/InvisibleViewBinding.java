/*
 * Binds invisible_view, a layout with no looked-up children, so the binding holds just its
 * ConstraintLayout root. inflate builds the tree, and bind only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norladex.communityPlus.R;

public final class InvisibleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private InvisibleViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvisibleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invisible_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvisibleViewBinding bind(@NonNull View rootView) {
    // There are no child lookups and so no id to report; a null root is signalled with the
    // parameter name instead, and a root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InvisibleViewBinding((ConstraintLayout) rootView);
  }
}
