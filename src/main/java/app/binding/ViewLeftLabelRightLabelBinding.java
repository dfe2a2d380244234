/*
 * Gives typed access to a ConstraintLayout root holding two TextViews, leftTextView and
 * rightTextView. inflate builds the views and passes the root to bind. bind looks up left, then
 * right, and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ViewLeftLabelRightLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView rightTextView;

  private ViewLeftLabelRightLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftTextView, @NonNull TextView rightTextView) {
    this.rootView = rootView;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeftLabelRightLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; attaching is done below and needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.view_left_label_right_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeftLabelRightLabelBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Checked first: if both TextViews are missing, only leftTextView appears in the exception
      // message.
      TextView leftTextView = ViewBindings.findChildViewById(rootView, R.id.leftTextView);
      if (leftTextView == null) {
        id = R.id.leftTextView;
        break missingId;
      }

      TextView rightTextView = ViewBindings.findChildViewById(rootView, R.id.rightTextView);
      if (rightTextView == null) {
        id = R.id.rightTextView;
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewLeftLabelRightLabelBinding((ConstraintLayout) rootView, leftTextView,
          rightTextView);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
