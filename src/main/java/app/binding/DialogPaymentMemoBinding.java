/*
 * Binds the dialog_payment_memo layout to typed fields. inflate builds the view tree from the
 * layout resource and always passes it to bind, which finds nine required children by id and
 * stores them through the private constructor. Callers read the text views, the memo EditText, the
 * radio buttons with their RadioGroup, and the two MaterialButtons straight from the fields. A
 * layout change that drops or renames any of these ids makes bind throw instead of returning a
 * partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norladex.communityPlus.R;

public final class DialogPaymentMemoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so this type and the
   * layout's root element must agree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * finish, notFinish and other are each looked up by their own id, independent of radioGroup, so
   * every button is reachable without going through the group.
   */
  @NonNull
  public final AppCompatRadioButton finish;

  @NonNull
  public final EditText memoEditText;

  @NonNull
  public final AppCompatRadioButton notFinish;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final AppCompatRadioButton other;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView titleTextView;

  private DialogPaymentMemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextView, @NonNull MaterialButton cancelButton,
      @NonNull AppCompatRadioButton finish, @NonNull EditText memoEditText,
      @NonNull AppCompatRadioButton notFinish, @NonNull MaterialButton okButton,
      @NonNull AppCompatRadioButton other, @NonNull RadioGroup radioGroup,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.cancelButton = cancelButton;
    this.finish = finish;
    this.memoEditText = memoEditText;
    this.notFinish = notFinish;
    this.okButton = okButton;
    this.other = other;
    this.radioGroup = radioGroup;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout attributes are not turned into
   * LayoutParams; the caller attaches the root itself.
   */
  @NonNull
  public static DialogPaymentMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given here only shapes the root's LayoutParams, because attaching is left to addView
   * below. attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static DialogPaymentMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in the order of the assignments below and stops at the first lookup that
   * returns null. Example: with memoEditText absent, alertTextView, cancelButton and finish have
   * been found, the block is left at memoEditText, and the NullPointerException names
   * "<package>:id/memoEditText"; notFinish through titleTextView are not looked up.
   */
  @NonNull
  public static DialogPaymentMemoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.alertTextView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.finish;
      AppCompatRadioButton finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoEditText;
      EditText memoEditText = ViewBindings.findChildViewById(rootView, id);
      if (memoEditText == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.notFinish;
      AppCompatRadioButton notFinish = ViewBindings.findChildViewById(rootView, id);
      if (notFinish == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.other;
      AppCompatRadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets every field carry
      // @NonNull.
      return new DialogPaymentMemoBinding((ConstraintLayout) rootView, alertTextView, cancelButton,
          finish, memoEditText, notFinish, okButton, other, radioGroup, titleTextView);
    }
    // Runs only after a break, with id still holding the value assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
