/*
 * Binds the report-user dialog layout under a ConstraintLayout root. It gives typed references to
 * a title, a reason label, a radio group, four reason choice buttons, a free-text reason field, a
 * progress view and ok and cancel buttons. inflate builds the layout and passes it to bind, and
 * the no-parent overload delegates to inflate with a null parent. bind finds all eleven children
 * by id in a set order and builds the holder only if none is missing. Otherwise it throws with the
 * resource name of the first absent id.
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

public final class ReportUserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Each of the four choice buttons is its own field. radioGroup is a separate field as well, and
   * bind finds each of them independently by id.
   */
  @NonNull
  public final AppCompatRadioButton harassOrBully;

  @NonNull
  public final AppCompatRadioButton impersonate;

  @NonNull
  public final AppCompatRadioButton notProperContent;

  @NonNull
  public final Button okButton;

  @NonNull
  public final AppCompatRadioButton other;

  /**
   * A custom view class. bind assigns the lookup result to this type, so a view of another class
   * carrying this id would throw ClassCastException instead of being reported as missing.
   */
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

  private ReportUserDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull AppCompatRadioButton harassOrBully, @NonNull AppCompatRadioButton impersonate,
      @NonNull AppCompatRadioButton notProperContent, @NonNull Button okButton,
      @NonNull AppCompatRadioButton other, @NonNull ProgressView progressView,
      @NonNull RadioGroup radioGroup, @NonNull EditText reasonEditText,
      @NonNull TextView reportReasonTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.harassOrBully = harassOrBully;
    this.impersonate = impersonate;
    this.notProperContent = notProperContent;
    this.okButton = okButton;
    this.other = other;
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
  public static ReportUserDialogBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      // Children are checked in the order below. If okButton and titleTextView were both missing,
      // the break happens at okButton and only that id is reported.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.harassOrBully;
      AppCompatRadioButton harassOrBully = ViewBindings.findChildViewById(rootView, id);
      if (harassOrBully == null) {
        break missingId;
      }

      id = R.id.impersonate;
      AppCompatRadioButton impersonate = ViewBindings.findChildViewById(rootView, id);
      if (impersonate == null) {
        break missingId;
      }

      id = R.id.notProperContent;
      AppCompatRadioButton notProperContent = ViewBindings.findChildViewById(rootView, id);
      if (notProperContent == null) {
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

      // Reached only when all eleven lookups returned a view. The cast then requires the root to
      // be a ConstraintLayout.
      return new ReportUserDialogBinding((ConstraintLayout) rootView, cancelButton, harassOrBully,
          impersonate, notProperContent, okButton, other, progressView, radioGroup, reasonEditText,
          reportReasonTextView, titleTextView);
    }
    // id holds the value set just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReportUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so parent.addView below is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
