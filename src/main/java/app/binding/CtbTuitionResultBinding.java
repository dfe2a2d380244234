/*
 * Binds the tuition result screen: a toolbar include, ad views, result text fields, a download
 * area and a confirm button. inflate creates the tree and passes it to bind. bind checks
 * twenty-one required children in a fixed order and stops at the first absent one, whose resource
 * name goes into a NullPointerException. On success the private constructor stores every reference
 * in a final public field. The toolbar is held as a nested ToolbarTitleBinding instead of a raw
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class CtbTuitionResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as a plain View, so callers get only View methods without a cast.
   * downloadContainer below is typed the same way.
   */
  @NonNull
  public final View adBg;

  /**
   * This is a ConstraintLayout helper that can set the visibility of the views it references in
   * one call. Its own view type is Group, not TextView.
   */
  @NonNull
  public final Group adGroup;

  @NonNull
  public final TextView adLinkTextView;

  @NonNull
  public final TextView adNoteTextView;

  @NonNull
  public final TextView adTitleTextView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView creditCardNumberTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView downloadConfirmationMainTextView;

  @NonNull
  public final View downloadContainer;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final TextView resultNoteTextView;

  @NonNull
  public final TextView schoolNameTextView;

  @NonNull
  public final TextView serialNumberTextView;

  @NonNull
  public final TextView serialNumberTitleTextView;

  @NonNull
  public final TextView studentNameTextView;

  /**
   * This field holds the binding of the included toolbar layout, not the toolbar view. Its inner
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final TextView tuitionAmountTextView;

  @NonNull
  public final TextView tuitionAuthTextView;

  @NonNull
  public final TextView tuitionCodeTextView;

  @NonNull
  public final TextView tuitionFeeTextView;

  /**
   * The parameter order must match the argument list in bind. Many neighbouring parameters are
   * TextViews, so swapping two of them still compiles but wires the wrong view to the wrong field.
   */
  private CtbTuitionResultBinding(@NonNull ConstraintLayout rootView, @NonNull View adBg,
      @NonNull Group adGroup, @NonNull TextView adLinkTextView, @NonNull TextView adNoteTextView,
      @NonNull TextView adTitleTextView, @NonNull Button confirmButton,
      @NonNull TextView creditCardNumberTextView, @NonNull TextView dateTextView,
      @NonNull TextView downloadConfirmationMainTextView, @NonNull View downloadContainer,
      @NonNull LinearLayout resultContainer, @NonNull TextView resultNoteTextView,
      @NonNull TextView schoolNameTextView, @NonNull TextView serialNumberTextView,
      @NonNull TextView serialNumberTitleTextView, @NonNull TextView studentNameTextView,
      @NonNull ToolbarTitleBinding toolbar, @NonNull TextView tuitionAmountTextView,
      @NonNull TextView tuitionAuthTextView, @NonNull TextView tuitionCodeTextView,
      @NonNull TextView tuitionFeeTextView) {
    this.rootView = rootView;
    this.adBg = adBg;
    this.adGroup = adGroup;
    this.adLinkTextView = adLinkTextView;
    this.adNoteTextView = adNoteTextView;
    this.adTitleTextView = adTitleTextView;
    this.confirmButton = confirmButton;
    this.creditCardNumberTextView = creditCardNumberTextView;
    this.dateTextView = dateTextView;
    this.downloadConfirmationMainTextView = downloadConfirmationMainTextView;
    this.downloadContainer = downloadContainer;
    this.resultContainer = resultContainer;
    this.resultNoteTextView = resultNoteTextView;
    this.schoolNameTextView = schoolNameTextView;
    this.serialNumberTextView = serialNumberTextView;
    this.serialNumberTitleTextView = serialNumberTitleTextView;
    this.studentNameTextView = studentNameTextView;
    this.toolbar = toolbar;
    this.tuitionAmountTextView = tuitionAmountTextView;
    this.tuitionAuthTextView = tuitionAuthTextView;
    this.tuitionCodeTextView = tuitionCodeTextView;
    this.tuitionFeeTextView = tuitionFeeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtbTuitionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false. The attach branch is skipped, and the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtbTuitionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the branch below calls addView
    // on parent. Attaching before bind is harmless, since bind searches only below the root.
    View root = inflater.inflate(R.layout.activity_ctb_tuition_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtbTuitionResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A break at any step jumps past the return to the error code below. id still holds the ID of
    // the lookup that failed at that point.
    missingId: {
      id = R.id.adBg;
      View adBg = ViewBindings.findChildViewById(rootView, id);
      if (adBg == null) {
        break missingId;
      }

      id = R.id.adGroup;
      Group adGroup = ViewBindings.findChildViewById(rootView, id);
      if (adGroup == null) {
        break missingId;
      }

      id = R.id.adLinkTextView;
      TextView adLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (adLinkTextView == null) {
        break missingId;
      }

      id = R.id.adNoteTextView;
      TextView adNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (adNoteTextView == null) {
        break missingId;
      }

      id = R.id.adTitleTextView;
      TextView adTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTextView == null) {
        break missingId;
      }

      // Lookups run in declaration order, and only the first null is reported. If both
      // confirmButton and tuitionFeeTextView are absent, the message names confirmButton.
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.creditCardNumberTextView;
      TextView creditCardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumberTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.downloadConfirmationMainTextView;
      TextView downloadConfirmationMainTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadConfirmationMainTextView == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      View downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.resultNoteTextView;
      TextView resultNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultNoteTextView == null) {
        break missingId;
      }

      id = R.id.schoolNameTextView;
      TextView schoolNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTextView == null) {
        break missingId;
      }

      id = R.id.serialNumberTextView;
      TextView serialNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTextView == null) {
        break missingId;
      }

      id = R.id.serialNumberTitleTextView;
      TextView serialNumberTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTitleTextView == null) {
        break missingId;
      }

      id = R.id.studentNameTextView;
      TextView studentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (studentNameTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is wrapped only after its view was found. If the toolbar view itself is
      // absent, id still equals R.id.toolbar and the message names it. This nested bind runs
      // before tuitionAmountTextView is looked up.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.tuitionAmountTextView;
      TextView tuitionAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionAmountTextView == null) {
        break missingId;
      }

      id = R.id.tuitionAuthTextView;
      TextView tuitionAuthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionAuthTextView == null) {
        break missingId;
      }

      id = R.id.tuitionCodeTextView;
      TextView tuitionCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionCodeTextView == null) {
        break missingId;
      }

      id = R.id.tuitionFeeTextView;
      TextView tuitionFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionFeeTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-one lookups succeed. A root of
      // another type therefore shows up as a ClassCastException, and only when every child exists.
      return new CtbTuitionResultBinding((ConstraintLayout) rootView, adBg, adGroup, adLinkTextView,
          adNoteTextView, adTitleTextView, confirmButton, creditCardNumberTextView, dateTextView,
          downloadConfirmationMainTextView, downloadContainer, resultContainer, resultNoteTextView,
          schoolNameTextView, serialNumberTextView, serialNumberTitleTextView, studentNameTextView,
          binding_toolbar, tuitionAmountTextView, tuitionAuthTextView, tuitionCodeTextView,
          tuitionFeeTextView);
    }
    // This code is reached only on a break. The resource name is resolved from the Resources of
    // the view that was passed in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
