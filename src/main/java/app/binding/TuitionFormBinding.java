/*
 * Binds an already-inflated tuition form whose root is a LinearLayout. Only bind is offered here,
 * so callers must inflate the view themselves before binding it. bind checks fourteen children in
 * field order, wrapping the toolbar in its own ToolbarBinding along the way. It builds the binding
 * only when every child is found. The first absent ID stops the checks, and a NullPointerException
 * names that resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TuitionFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button nextButton;

  public final TextView noticeTextView;

  /**
   * Declared as AppCompatCheckBox while termCheckBox is a plain CheckBox; because
   * findChildViewById is generic, a view of another type fails at assignment with
   * ClassCastException.
   */
  public final AppCompatCheckBox rememberSchoolCodeCheckBox;

  public final TextView remindUserActionTextView;

  public final EditText schoolCodeEditText;

  public final Button schoolCodeSearchingButton;

  public final TextView schoolCodeTitleTextView;

  public final CheckBox termCheckBox;

  /**
   * A nested binding for the toolbar; its children are reached through it rather than as fields
   * here.
   */
  public final ToolbarBinding toolbar;

  public final EditText tuitionAmountEditText;

  public final TextView tuitionAmountTitleTextView;

  public final EditText tuitionCodeEditText;

  public final TextView tuitionCodeTitleTextView;

  public final TextView tuitionTermTextView;

  private TuitionFormBinding(LinearLayout rootView, Button nextButton,
      TextView noticeTextView, AppCompatCheckBox rememberSchoolCodeCheckBox,
      TextView remindUserActionTextView, EditText schoolCodeEditText,
      Button schoolCodeSearchingButton, TextView schoolCodeTitleTextView,
      CheckBox termCheckBox, ToolbarBinding toolbar,
      EditText tuitionAmountEditText, TextView tuitionAmountTitleTextView,
      EditText tuitionCodeEditText, TextView tuitionCodeTitleTextView,
      TextView tuitionTermTextView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.noticeTextView = noticeTextView;
    this.rememberSchoolCodeCheckBox = rememberSchoolCodeCheckBox;
    this.remindUserActionTextView = remindUserActionTextView;
    this.schoolCodeEditText = schoolCodeEditText;
    this.schoolCodeSearchingButton = schoolCodeSearchingButton;
    this.schoolCodeTitleTextView = schoolCodeTitleTextView;
    this.termCheckBox = termCheckBox;
    this.toolbar = toolbar;
    this.tuitionAmountEditText = tuitionAmountEditText;
    this.tuitionAmountTitleTextView = tuitionAmountTitleTextView;
    this.tuitionCodeEditText = tuitionCodeEditText;
    this.tuitionCodeTitleTextView = tuitionCodeTitleTextView;
    this.tuitionTermTextView = tuitionTermTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so if both schoolCodeEditText and tuitionCodeEditText are missing,
   * the error names schoolCodeEditText, which is checked first.
   */
  public static TuitionFormBinding bind(View rootView) {
    // Always holds the ID last tried, so after a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noticeTextView;
      TextView noticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextView == null) {
        break missingId;
      }

      id = R.id.rememberSchoolCodeCheckBox;
      AppCompatCheckBox rememberSchoolCodeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberSchoolCodeCheckBox == null) {
        break missingId;
      }

      id = R.id.remindUserActionTextView;
      TextView remindUserActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (remindUserActionTextView == null) {
        break missingId;
      }

      id = R.id.schoolCodeEditText;
      EditText schoolCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (schoolCodeEditText == null) {
        break missingId;
      }

      id = R.id.schoolCodeSearchingButton;
      Button schoolCodeSearchingButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolCodeSearchingButton == null) {
        break missingId;
      }

      id = R.id.schoolCodeTitleTextView;
      TextView schoolCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (schoolCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.termCheckBox;
      CheckBox termCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termCheckBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and checked for null before wrapping, so a missing toolbar is
      // reported with this ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built before the remaining tuition fields are checked, so it
      // exists even if a later lookup then fails.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tuitionAmountEditText;
      EditText tuitionAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (tuitionAmountEditText == null) {
        break missingId;
      }

      id = R.id.tuitionAmountTitleTextView;
      TextView tuitionAmountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionAmountTitleTextView == null) {
        break missingId;
      }

      id = R.id.tuitionCodeEditText;
      EditText tuitionCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (tuitionCodeEditText == null) {
        break missingId;
      }

      id = R.id.tuitionCodeTitleTextView;
      TextView tuitionCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.tuitionTermTextView;
      TextView tuitionTermTextView = ViewBindings.findChildViewById(rootView, id);
      if (tuitionTermTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after every child lookup has succeeded.
      return new TuitionFormBinding((LinearLayout) rootView, nextButton, noticeTextView,
          rememberSchoolCodeCheckBox, remindUserActionTextView, schoolCodeEditText,
          schoolCodeSearchingButton, schoolCodeTitleTextView, termCheckBox, toolbarBinding,
          tuitionAmountEditText, tuitionAmountTitleTextView, tuitionCodeEditText,
          tuitionCodeTitleTextView, tuitionTermTextView);
    }
    // Reached only through a break; getResourceName converts the stored numeric ID into its
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
