/*
 * Gives typed access to a ConstraintLayout root holding two ImageViews, imageView and removeImage.
 * inflate builds the views and passes the root to bind. bind checks imageView, then removeImage,
 * and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ItemViewCommunityRepairReportImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Held like any other child; the binding sets no click handling on it, so callers must attach
   * any listener.
   */
  @NonNull
  public final ImageView removeImage;

  private ItemViewCommunityRepairReportImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView removeImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.removeImage = removeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCommunityRepairReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.item_view_community_repair_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCommunityRepairReportImageBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      // If imageView was absent this lookup never runs, so the message names imageView even when
      // both views are missing.
      ImageView removeImage = ViewBindings.findChildViewById(rootView, R.id.removeImage);
      if (removeImage == null) {
        id = R.id.removeImage;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemViewCommunityRepairReportImageBinding((ConstraintLayout) rootView, imageView,
          removeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
