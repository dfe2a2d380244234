/*
 * Binds the dialog_payment_memo_remind layout to typed fields. inflate builds the tree from the
 * layout and hands it to bind, which looks up fourteen required children by id in a fixed order
 * and passes them with the root to the private constructor. Four rows each pair a title TextView
 * with a value TextView: payment number, memo user, memo date and memo content. Three of those
 * rows also have a divider View. Nothing here sets text; whoever holds the binding fills the views
 * through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class DialogPaymentMemoRemindBinding implements ViewBinding {
  /**
   * Root handed out by getRoot. It comes from the cast in bind, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and lookups all follow the same alphabetical order of names,
   * which keeps the long constructor call in bind aligned with its parameters.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView memoContentTextView;

  @NonNull
  public final TextView memoContentTitleTextView;

  /**
   * The three dividers are typed only as View, so the lookup accepts any view class under those
   * ids.
   */
  @NonNull
  public final View memoDateDivider;

  @NonNull
  public final TextView memoDateTextView;

  @NonNull
  public final TextView memoDateTitleTextView;

  @NonNull
  public final View memoUserDivider;

  @NonNull
  public final TextView memoUserTextView;

  @NonNull
  public final TextView memoUserTitleTextView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final View paymentNoDivider;

  @NonNull
  public final TextView paymentNoTextView;

  @NonNull
  public final TextView paymentNoTitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes fifteen views, and several share a type: nine TextViews, three Views and two Buttons.
   * Swapping two arguments of the same type would still compile, so the argument order must match
   * the field list.
   */
  private DialogPaymentMemoRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView memoContentTextView,
      @NonNull TextView memoContentTitleTextView, @NonNull View memoDateDivider,
      @NonNull TextView memoDateTextView, @NonNull TextView memoDateTitleTextView,
      @NonNull View memoUserDivider, @NonNull TextView memoUserTextView,
      @NonNull TextView memoUserTitleTextView, @NonNull Button okButton,
      @NonNull View paymentNoDivider, @NonNull TextView paymentNoTextView,
      @NonNull TextView paymentNoTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.memoContentTextView = memoContentTextView;
    this.memoContentTitleTextView = memoContentTitleTextView;
    this.memoDateDivider = memoDateDivider;
    this.memoDateTextView = memoDateTextView;
    this.memoDateTitleTextView = memoDateTitleTextView;
    this.memoUserDivider = memoUserDivider;
    this.memoUserTextView = memoUserTextView;
    this.memoUserTitleTextView = memoUserTitleTextView;
    this.okButton = okButton;
    this.paymentNoDivider = paymentNoDivider;
    this.paymentNoTextView = paymentNoTextView;
    this.paymentNoTitleTextView = paymentNoTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes give no
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static DialogPaymentMemoRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater only for LayoutParams and attaches through addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogPaymentMemoRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_memo_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first of the fourteen ids whose lookup returns null, leaving id set to that id.
   * Example: if only memoUserDivider is absent, six views have already been found, the block
   * breaks at the seventh lookup, and the exception names "<package>:id/memoUserDivider"; the
   * remaining seven ids are never looked up.
   */
  @NonNull
  public static DialogPaymentMemoRemindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoContentTextView;
      TextView memoContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (memoContentTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoContentTitleTextView;
      TextView memoContentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (memoContentTitleTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoDateDivider;
      View memoDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (memoDateDivider == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoDateTextView;
      TextView memoDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (memoDateTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoDateTitleTextView;
      TextView memoDateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (memoDateTitleTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoUserDivider;
      View memoUserDivider = ViewBindings.findChildViewById(rootView, id);
      if (memoUserDivider == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoUserTextView;
      TextView memoUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (memoUserTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.memoUserTitleTextView;
      TextView memoUserTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (memoUserTitleTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.paymentNoDivider;
      View paymentNoDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentNoDivider == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.paymentNoTextView;
      TextView paymentNoTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentNoTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.paymentNoTitleTextView;
      TextView paymentNoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentNoTitleTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. The arguments follow the constructor's
      // parameter order exactly.
      return new DialogPaymentMemoRemindBinding((ConstraintLayout) rootView, cancelButton,
          memoContentTextView, memoContentTitleTextView, memoDateDivider, memoDateTextView,
          memoDateTitleTextView, memoUserDivider, memoUserTextView, memoUserTitleTextView, okButton,
          paymentNoDivider, paymentNoTextView, paymentNoTitleTextView, titleTextView);
    }
    // Resolves the failed id to its "package:type/entry" name, so the message shows a readable
    // name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
