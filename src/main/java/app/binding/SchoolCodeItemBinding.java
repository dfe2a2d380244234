/*
 * Binds the list item layout item_view_school_and_code, with a school code text and a school name
 * text under a ConstraintLayout root. inflate creates the view detached, optionally adds it to
 * parent, and passes it to bind. bind resolves both text views or throws naming the one missing.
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

public final class SchoolCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView schoolCodeTextView;

  @NonNull
  public final TextView schoolNameTextView;

  private SchoolCodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView schoolCodeTextView, @NonNull TextView schoolNameTextView) {
    this.rootView = rootView;
    this.schoolCodeTextView = schoolCodeTextView;
    this.schoolNameTextView = schoolNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the item root comes back rather than parent; attaching
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.item_view_school_and_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolCodeItemBinding bind(@NonNull View rootView) {
    int id;
    // If schoolCodeTextView is missing, the block is left at once and schoolNameTextView is never
    // checked; id still names schoolCodeTextView for the message.
    missingId: {
      id = R.id.schoolCodeTextView;
      TextView schoolCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (schoolCodeTextView == null) {
        break missingId;
      }

      id = R.id.schoolNameTextView;
      TextView schoolNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SchoolCodeItemBinding((ConstraintLayout) rootView, schoolCodeTextView,
          schoolNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
