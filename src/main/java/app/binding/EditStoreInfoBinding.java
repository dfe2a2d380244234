/*
 * Binds the views of the activity_edit_store_info layout, including a nested toolbar binding, into
 * final fields. Callers either inflate the layout through inflate or inflateWithAttachment, which
 * both hand the new tree to bind, or call bind on an existing tree. bind looks up six required
 * views plus the toolbar container in a fixed order. It then wraps the toolbar view in a
 * ToolbarTitleBinding, so the toolbar's own children are reached through the toolbar field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class EditStoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EditText openingHoursEditText;

  @NonNull
  public final TextView openingHoursTemplateTextView;

  @NonNull
  public final TextView openingHoursTextView;

  @NonNull
  public final Button saveButton;

  /**
   * This field is a nested binding rather than a View: the toolbar's root and children are reached
   * through it.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  private EditStoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText descriptionEditText, @NonNull TextView descriptionTextView,
      @NonNull EditText openingHoursEditText, @NonNull TextView openingHoursTemplateTextView,
      @NonNull TextView openingHoursTextView, @NonNull Button saveButton,
      @NonNull ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.descriptionEditText = descriptionEditText;
    this.descriptionTextView = descriptionTextView;
    this.openingHoursEditText = openingHoursEditText;
    this.openingHoursTemplateTextView = openingHoursTemplateTextView;
    this.openingHoursTextView = openingHoursTextView;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not applied until the view is added
    // somewhere.
    return inflateWithAttachment(inflater, null, false);
  }

  @NonNull
  public static EditStoreInfoBinding inflateWithAttachment(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_edit_store_info, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so an early exit from the block leaves id naming the
    // first missing view.
    int id;
    missingId: {
      id = R.id.descriptionEditText;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.openingHoursEditText;
      EditText openingHoursEditText = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursEditText == null) {
        break missingId;
      }

      id = R.id.openingHoursTemplateTextView;
      TextView openingHoursTemplateTextView = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursTemplateTextView == null) {
        break missingId;
      }

      id = R.id.openingHoursTextView;
      TextView openingHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar root is fetched as a plain View and null-checked first. A missing toolbar is
      // therefore reported with this layout's toolbar ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after all seven lookups in this layout succeed, so the nested binding is built
      // last. Anything it throws leaves bind unchanged, since nothing here catches it.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      return new EditStoreInfoBinding((ConstraintLayout) rootView, descriptionEditText,
          descriptionTextView, openingHoursEditText, openingHoursTemplateTextView,
          openingHoursTextView, saveButton, binding_toolbar);
    }
    // Example: if openingHoursTextView is absent, the first four lookups succeed, id keeps
    // R.id.openingHoursTextView, and the message names that resource. saveButton and toolbar are
    // then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
