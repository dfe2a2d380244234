/*
 * Binds album_one_view, whose ConstraintLayout root also serves as the container field and holds
 * one ImageView. inflate always takes a parent argument and passes the new root to bind. bind
 * fails with the image's resource name if the image is missing.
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

public final class AlbumOneViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as getRoot returns; it is the root itself, not a looked-up child.
   */
  public final ConstraintLayout container;

  public final ImageView photoImageView1;

  private AlbumOneViewBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView photoImageView1) {
    this.rootView = rootView;
    this.container = container;
    this.photoImageView1 = photoImageView1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlbumOneViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attaching is left to the next
    // lines so root stays the layout's own root.
    View root = inflater.inflate(R.layout.album_one_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlbumOneViewBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than the missing-view message. No id is recorded for it because the root cannot be absent.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.photoImageView1;
      ImageView photoImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView1 == null) {
        break missingId;
      }

      return new AlbumOneViewBinding((ConstraintLayout) rootView, container, photoImageView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
