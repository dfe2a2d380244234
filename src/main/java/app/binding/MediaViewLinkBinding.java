/*
 * Binds the four child views of the media_view_link layout: three text views and an image view.
 * inflate takes a parent and an attach flag, inflates the layout and hands the new root to bind.
 * bind can also be called on an existing tree. Lookups run in a fixed order and build an instance
 * with final fields, or throw a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class MediaViewLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView hostnameTextView;

  /**
   * DialogDirectionBinding also looks up R.id.imageView, but each lookup searches only under the
   * root it is given, so the two bindings do not interfere.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  private MediaViewLinkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTextView,
      @NonNull TextView hostnameTextView, @NonNull ImageView imageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.hostnameTextView = hostnameTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always receives this layout's root. A
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.media_view_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewLinkBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after an early break id holds the ID of the first view not
    // found.
    int id;
    missingId: {
      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.hostnameTextView;
      TextView hostnameTextView = ViewBindings.findChildViewById(rootView, id);
      if (hostnameTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four lookups succeeded. The root must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new MediaViewLinkBinding((ConstraintLayout) rootView, descTextView, hostnameTextView,
          imageView, titleTextView);
    }
    // Example: with imageView absent, descTextView and hostnameTextView are found first, id stays
    // R.id.imageView, and the message names that resource. titleTextView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
