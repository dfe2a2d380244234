/*
 * Binds the album_three_view layout to typed view references. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, and then hands the root to bind. bind looks
 * up each required child by ID and builds the binding only if every lookup succeeds. The root
 * ConstraintLayout serves as both the container field and the value getRoot returns. The first
 * child that is absent stops the lookups and raises a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumThreeViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  public final ConstraintLayout container;

  public final View divider1;

  public final View divider2;

  public final TextView moreTextView;

  public final ImageView photoImageView1;

  public final ImageView photoImageView2;

  public final ImageView photoImageView3;

  private AlbumThreeViewBinding(ConstraintLayout rootView,
      ConstraintLayout container, View divider1, View divider2,
      TextView moreTextView, ImageView photoImageView1,
      ImageView photoImageView2, ImageView photoImageView3) {
    this.rootView = rootView;
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.moreTextView = moreTextView;
    this.photoImageView1 = photoImageView1;
    this.photoImageView2 = photoImageView2;
    this.photoImageView3 = photoImageView3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AlbumThreeViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching; parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.album_three_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlbumThreeViewBinding bind(View rootView) {
    // Always holds the ID of the lookup just attempted, so after a break it names exactly the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even when the children are present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.moreTextView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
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

      id = R.id.photoImageView3;
      ImageView photoImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView3 == null) {
        break missingId;
      }

      return new AlbumThreeViewBinding((ConstraintLayout) rootView, container, divider1, divider2,
          moreTextView, photoImageView1, photoImageView2, photoImageView3);
    }
    // Turns the numeric ID into its full resource name, so the message reads the view's name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
