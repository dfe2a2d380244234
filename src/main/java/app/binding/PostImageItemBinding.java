/*
 * Binds a post image item, a ConstraintLayout root with a photo ImageView and a remove-photo
 * ImageView. inflate builds it under the given parent and calls bind. bind checks both children in
 * order and either returns the binding or throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class PostImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView removePhotoImage;

  private PostImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView removePhotoImage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.removePhotoImage = removePhotoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is required here, and it supplies layout params. The attach flag alone decides
    // whether addView runs before bind.
    View root = inflater.inflate(R.layout.item_post_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.removePhotoImage;
      ImageView removePhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (removePhotoImage == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. If imageView and removePhotoImage are
      // both absent, only imageView is reported.
      return new PostImageItemBinding((ConstraintLayout) rootView, imageView, removePhotoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
