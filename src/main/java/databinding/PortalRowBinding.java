package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.PortalItemBinding;
import com.norladex.communityPlus.R;

/**
 * Binds portal_row: two portal items side by side, each bound by PortalItemBinding.
 */
public final class PortalRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PortalItemBinding leftPortal;

  @NonNull
  public final PortalItemBinding rightPortal;

  private PortalRowBinding(@NonNull LinearLayout rootView, @NonNull PortalItemBinding leftPortal,
      @NonNull PortalItemBinding rightPortal) {
    this.rootView = rootView;
    this.leftPortal = leftPortal;
    this.rightPortal = rightPortal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   */
  @NonNull
  public static PortalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.portal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in layout order; the first one missing is named in the exception.
   */
  @NonNull
  public static PortalRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftPortal;
      View leftPortalView = ViewBindings.findChildViewById(rootView, id);
      if (leftPortalView == null) {
        break missingId;
      }
      PortalItemBinding leftPortal = PortalItemBinding.bind(leftPortalView);

      id = R.id.rightPortal;
      View rightPortalView = ViewBindings.findChildViewById(rootView, id);
      if (rightPortalView == null) {
        break missingId;
      }
      PortalItemBinding rightPortal = PortalItemBinding.bind(rightPortalView);

      return new PortalRowBinding((LinearLayout) rootView, leftPortal, rightPortal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
