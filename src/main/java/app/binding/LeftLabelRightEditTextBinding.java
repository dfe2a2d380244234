/*
 * Binds a row layout made of a text label and an editable text field under a ConstraintLayout
 * root. inflate creates the layout and passes it to bind. bind finds the label and then the field
 * by id, and throws with the name of the first missing id if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class LeftLabelRightEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final EditText rightEditText;

  private LeftLabelRightEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftTextView, @NonNull EditText rightEditText) {
    this.rootView = rootView;
    this.leftTextView = leftTextView;
    this.rightEditText = rightEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftLabelRightEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      // If the label is missing, id still holds R.id.leftTextView at the break, so the message
      // names the label and the field is never searched.
      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.rightEditText;
      EditText rightEditText = ViewBindings.findChildViewById(rootView, id);
      if (rightEditText == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout for this cast to succeed. Any other root type
      // throws ClassCastException.
      return new LeftLabelRightEditTextBinding((ConstraintLayout) rootView, leftTextView,
          rightEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LeftLabelRightEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_left_label_right_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
