/*
 * Binds the views of the no_data_view layout, an image and a text view placed between two
 * Guidelines, into final fields. inflate takes a parent and an attach flag, inflates the layout
 * and passes the new root to bind. bind looks up the four children in order and either builds the
 * binding or throws a NullPointerException naming the first missing ID. getRoot returns the
 * ConstraintLayout at the top.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class NoDataViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * left and right are Guidelines. bind requires both, so removing either from the layout makes
   * bind fail even though it holds no content.
   */
  @NonNull
  public final Guideline left;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final Guideline right;

  private NoDataViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline left,
      @NonNull ImageView noDataImageView, @NonNull TextView noDataTextView,
      @NonNull Guideline right) {
    this.rootView = rootView;
    this.left = left;
    this.noDataImageView = noDataImageView;
    this.noDataTextView = noDataTextView;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is this layout's root and the parent only
    // provides layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.no_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataViewBinding bind(@NonNull View rootView) {
    // Set to each ID before its lookup, so when the block is left early it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Only reached when all four views exist. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new NoDataViewBinding((ConstraintLayout) rootView, left, noDataImageView,
          noDataTextView, right);
    }
    // Example: if noDataTextView is absent, left and noDataImageView are found, id stays
    // R.id.noDataTextView, and the message names that resource. right is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
