/*
 * Holds direct references to the views of the dialog_direction layout so callers need no repeated
 * lookups. A binding comes from inflate or inflateWithAttachment, both of which inflate the layout
 * and end in bind, or from calling bind on a view tree that already exists. bind resolves nine
 * required child views once, in a fixed order, and builds an instance whose fields are all final.
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.norladex.communityPlus.R;

public final class DialogDirectionBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts the root to this type, so a
   * root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView dialogLayout;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CircularProgressIndicator imageLoadingProgressbar;

  @NonNull
  public final ImageView imageView;

  /**
   * The Guidelines are required just like visible views: bind fails if either one is absent from
   * the layout.
   */
  @NonNull
  public final Guideline left10;

  @NonNull
  public final Guideline left90;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  private DialogDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView dialogLayout,
      @NonNull ImageButton dismissButton, @NonNull View divider,
      @NonNull CircularProgressIndicator imageLoadingProgressbar, @NonNull ImageView imageView,
      @NonNull Guideline left10, @NonNull Guideline left90, @NonNull Button leftButton,
      @NonNull Button rightButton) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.dismissButton = dismissButton;
    this.divider = divider;
    this.imageLoadingProgressbar = imageLoadingProgressbar;
    this.imageView = imageView;
    this.left10 = left10;
    this.left90 = left90;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout params from XML until the view is
    // added to some container.
    return inflateWithAttachment(inflater, null, false);
  }

  @NonNull
  public static DialogDirectionBinding inflateWithAttachment(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // always false here and attaching happens separately below, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_direction, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the ID
    // of the first view that was not found.
    int id;
    missingId: {
      id = R.id.dialogLayout;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches.
      CardView dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageLoadingProgressbar;
      CircularProgressIndicator imageLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.left_10;
      Guideline left10 = ViewBindings.findChildViewById(rootView, id);
      if (left10 == null) {
        break missingId;
      }

      id = R.id.left_90;
      Guideline left90 = ViewBindings.findChildViewById(rootView, id);
      if (left90 == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new DialogDirectionBinding((ConstraintLayout) rootView, dialogLayout, dismissButton,
          divider, imageLoadingProgressbar, imageView, left10, left90, leftButton, rightButton);
    }
    // getResourceName turns the numeric ID into a readable name. If dismissButton is missing, for
    // example, id still holds R.id.dismissButton, and the message ends with a name of the form
    // package:id/dismissButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
