/*
 * Binds the suspend-account dialog layout under a ConstraintLayout root. It holds title and
 * description text, a reason label, a radio group, four reason choice buttons, a free-text reason
 * field, a progress view and ok and cancel buttons. bind finds all twelve children by id in a
 * fixed order and builds the holder only if each one is present. The first absent child stops the
 * search and is reported by resource name in a NullPointerException. inflate creates the layout
 * and funnels into bind, and the one-argument overload inflates without a parent. Callers read the
 * public final fields directly after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.ProgressView;
import com.norladex.communityPlus.R;

public final class SuspendAccountDialogBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatRadioButton communityChanged;

  /**
   * This dialog has descriptionTextView in addition to titleTextView and reportReasonTextView.
   * bind therefore requires three text labels here, where the report dialog requires two.
   */
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatRadioButton noLongerUsed;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatRadioButton other;

  @NonNull
  public final AppCompatRadioButton phoneChanged;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final TextView reportReasonTextView;

  @NonNull
  public final TextView titleTextView;

  private SuspendAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull AppCompatRadioButton communityChanged,
      @NonNull TextView descriptionTextView, @NonNull AppCompatRadioButton noLongerUsed,
      @NonNull Button okButton, @NonNull AppCompatRadioButton other,
      @NonNull AppCompatRadioButton phoneChanged, @NonNull ProgressView progressView,
      @NonNull RadioGroup radioGroup, @NonNull EditText reasonEditText,
      @NonNull TextView reportReasonTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.communityChanged = communityChanged;
    this.descriptionTextView = descriptionTextView;
    this.noLongerUsed = noLongerUsed;
    this.okButton = okButton;
    this.other = other;
    this.phoneChanged = phoneChanged;
    this.progressView = progressView;
    this.radioGroup = radioGroup;
    this.reasonEditText = reasonEditText;
    this.reportReasonTextView = reportReasonTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspendAccountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the listed order. If descriptionTextView is absent, id equals
      // R.id.descriptionTextView at the break and the nine later ids are never searched.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.communityChanged;
      AppCompatRadioButton communityChanged = ViewBindings.findChildViewById(rootView, id);
      if (communityChanged == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.noLongerUsed;
      AppCompatRadioButton noLongerUsed = ViewBindings.findChildViewById(rootView, id);
      if (noLongerUsed == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.other;
      AppCompatRadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.phoneChanged;
      AppCompatRadioButton phoneChanged = ViewBindings.findChildViewById(rootView, id);
      if (phoneChanged == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The free-text field is required along with the choice buttons, so a layout without it
      // cannot be bound.
      id = R.id.reasonEditText;
      EditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.reportReasonTextView;
      TextView reportReasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast then requires the root to be a
      // ConstraintLayout.
      return new SuspendAccountDialogBinding((ConstraintLayout) rootView, cancelButton,
          communityChanged, descriptionTextView, noLongerUsed, okButton, other, phoneChanged,
          progressView, radioGroup, reasonEditText, reportReasonTextView, titleTextView);
    }
    // getResourceName returns the full package:type/entry form, so the message carries the id's
    // entry name and not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuspendAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent layout params and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspendAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached so attaching can be done explicitly below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_suspend_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
