/*
 * Holds typed references to a two-photo album layout: its root, a divider and two image views.
 * inflate builds the view tree and passes it to bind, which looks up each required child in turn.
 * bind either returns a binding with every field set or throws, naming the first ID it could not
 * find. All fields are final and are set once by the private constructor, so bind is the only way
 * to get an instance.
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

public final class AlbumTwoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView photoImageView1;

  @NonNull
  public final ImageView photoImageView2;

  private AlbumTwoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull ImageView photoImageView1, @NonNull ImageView photoImageView2) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.photoImageView1 = photoImageView1;
    this.photoImageView2 = photoImageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumTwoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's layout params apply to the new
    // root. Whether to attach is then decided by the flag below, before bind runs.
    View root = inflater.inflate(R.layout.album_two_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumTwoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.photoImageView1;
      ImageView photoImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView1 == null) {
        break missingId;
      }

      id = R.id.photoImageView2;
      ImageView photoImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView2 == null) {
        break missingId;
      }

      return new AlbumTwoViewBinding((ConstraintLayout) rootView, container, divider,
          photoImageView1, photoImageView2);
    }
    // This line is reached only through a break. getResourceName gives the package:type/entry
    // form, so a missing divider is reported as "...:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
