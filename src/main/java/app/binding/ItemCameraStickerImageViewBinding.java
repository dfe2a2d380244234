/*
 * Binds a two-image item layout. inflate builds it from item_camera_sitcker_image_view and hands
 * it to bind, which finds imageView and the view with id selected_image_view and stores both with
 * the ConstraintLayout root. inflate here always takes a parent argument and an attach flag.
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

public final class ItemCameraStickerImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView selectedImageView;

  /**
   * selectedImageView is filled from the snake_case id selected_image_view, so field names need
   * not match id names exactly.
   */
  private ItemCameraStickerImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView selectedImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectedImageView = selectedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is otherwise called on
   * parent.
   */
  @NonNull
  public static ItemCameraStickerImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_sitcker_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries imageView first, then selected_image_view. If both are absent, only imageView is named
   * in the exception, since the block is left at the first null.
   */
  @NonNull
  public static ItemCameraStickerImageViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.selected_image_view;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      return new ItemCameraStickerImageViewBinding((ConstraintLayout) rootView, imageView, selectedImageView);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
