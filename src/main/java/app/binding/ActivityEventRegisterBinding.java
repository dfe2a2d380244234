/*
 * Wraps an inflated event-registration screen in one object whose final fields hold the child
 * views the code needs, so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each required ID in turn and
 * builds the object only if every lookup succeeds. Otherwise it throws, naming the resource of the
 * first missing view. No field changes after construction, so an instance stays tied to the view
 * tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.LeftLabelRightEditView;
import com.norladex.cloudCommunity.view.LeftLabelRightLabelView;
import com.norladex.communityPlus.R;

/**
 * The constructor is private, so instances come only from bind. Every public field is set once and
 * is non-null in a binding that bind returned.
 */
public final class ActivityEventRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four LeftLabelRightLabelView rows, alongside nameRow, phoneRow and suggesterRow.
   * mailRow is the only row typed as LeftLabelRightEditView.
   */
  @NonNull
  public final LeftLabelRightLabelView addressRow;

  /**
   * A ConstraintLayout Group, which in that library applies one visibility change to every view it
   * references. The layout decides which views those are. phoneGroup and suggesterGroup are the
   * other two Groups held here.
   */
  @NonNull
  public final Group availableCommunityGroup;

  @NonNull
  public final TextView availableCommunityPeriodTextView;

  @NonNull
  public final TextView availableCommunityTextView;

  @NonNull
  public final View dateDivider;

  @NonNull
  public final TextView datePeriodTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView decreaseImageView;

  @NonNull
  public final View descriptionDivider;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView eventImageView;

  @NonNull
  public final ImageView increaseImageView;

  @NonNull
  public final View inputAddressDivider;

  @NonNull
  public final View inputMailDivider;

  @NonNull
  public final View inputNameDivider;

  @NonNull
  public final View inputPhoneDivider;

  @NonNull
  public final View inputSuggesterDivider;

  @NonNull
  public final LeftLabelRightEditView mailRow;

  @NonNull
  public final LeftLabelRightLabelView nameRow;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final View organizationDivider;

  @NonNull
  public final TextView organizationPeriodTextView;

  @NonNull
  public final TextView organizationTextView;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final TextView phonePeriodTextView;

  @NonNull
  public final LeftLabelRightLabelView phoneRow;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView playerDetailTextView;

  @NonNull
  public final View playerDivider;

  @NonNull
  public final TextView playerTextView;

  @NonNull
  public final TextView playerTitleTextView;

  @NonNull
  public final View registrationDivider;

  @NonNull
  public final TextView registrationPeriodTextView;

  @NonNull
  public final TextView registrationTextView;

  @NonNull
  public final TextView remindTextView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Group suggesterGroup;

  @NonNull
  public final ImageView suggesterImageView;

  @NonNull
  public final LeftLabelRightLabelView suggesterRow;

  @NonNull
  public final CheckBox termCheckBox;

  @NonNull
  public final TextView termTextView;

  @NonNull
  public final TextView themeTextView;

  /**
   * Holds the ToolbarTitleBinding built from the toolbar view rather than the view itself, so the
   * toolbar's own children are reached through this field.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final TextView userFormTitleTextView;

  @NonNull
  public final View venueDivider;

  @NonNull
  public final TextView venuePeriodTextView;

  @NonNull
  public final TextView venueTextView;

  /**
   * Takes the root first, then each view in the same alphabetical order that bind uses for its
   * lookups. Arguments are stored as given with no checks here, so non-null values rely on bind
   * having tested each one.
   */
  private ActivityEventRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftLabelRightLabelView addressRow, @NonNull Group availableCommunityGroup,
      @NonNull TextView availableCommunityPeriodTextView,
      @NonNull TextView availableCommunityTextView, @NonNull View dateDivider,
      @NonNull TextView datePeriodTextView, @NonNull TextView dateTextView,
      @NonNull ImageView decreaseImageView, @NonNull View descriptionDivider,
      @NonNull TextView descriptionTextView, @NonNull ImageView eventImageView,
      @NonNull ImageView increaseImageView, @NonNull View inputAddressDivider,
      @NonNull View inputMailDivider, @NonNull View inputNameDivider,
      @NonNull View inputPhoneDivider, @NonNull View inputSuggesterDivider,
      @NonNull LeftLabelRightEditView mailRow, @NonNull LeftLabelRightLabelView nameRow,
      @NonNull EditText noteEditText, @NonNull TextView noteTextView,
      @NonNull View organizationDivider, @NonNull TextView organizationPeriodTextView,
      @NonNull TextView organizationTextView, @NonNull View phoneDivider,
      @NonNull Group phoneGroup, @NonNull TextView phonePeriodTextView,
      @NonNull LeftLabelRightLabelView phoneRow, @NonNull TextView phoneTextView,
      @NonNull TextView playerDetailTextView, @NonNull View playerDivider,
      @NonNull TextView playerTextView, @NonNull TextView playerTitleTextView,
      @NonNull View registrationDivider, @NonNull TextView registrationPeriodTextView,
      @NonNull TextView registrationTextView, @NonNull TextView remindTextView,
      @NonNull Button signUpButton, @NonNull Group suggesterGroup,
      @NonNull ImageView suggesterImageView, @NonNull LeftLabelRightLabelView suggesterRow,
      @NonNull CheckBox termCheckBox, @NonNull TextView termTextView,
      @NonNull TextView themeTextView, @NonNull ToolbarTitleBinding toolbar,
      @NonNull TextView userFormTitleTextView, @NonNull View venueDivider,
      @NonNull TextView venuePeriodTextView, @NonNull TextView venueTextView) {
    this.rootView = rootView;
    this.addressRow = addressRow;
    this.availableCommunityGroup = availableCommunityGroup;
    this.availableCommunityPeriodTextView = availableCommunityPeriodTextView;
    this.availableCommunityTextView = availableCommunityTextView;
    this.dateDivider = dateDivider;
    this.datePeriodTextView = datePeriodTextView;
    this.dateTextView = dateTextView;
    this.decreaseImageView = decreaseImageView;
    this.descriptionDivider = descriptionDivider;
    this.descriptionTextView = descriptionTextView;
    this.eventImageView = eventImageView;
    this.increaseImageView = increaseImageView;
    this.inputAddressDivider = inputAddressDivider;
    this.inputMailDivider = inputMailDivider;
    this.inputNameDivider = inputNameDivider;
    this.inputPhoneDivider = inputPhoneDivider;
    this.inputSuggesterDivider = inputSuggesterDivider;
    this.mailRow = mailRow;
    this.nameRow = nameRow;
    this.noteEditText = noteEditText;
    this.noteTextView = noteTextView;
    this.organizationDivider = organizationDivider;
    this.organizationPeriodTextView = organizationPeriodTextView;
    this.organizationTextView = organizationTextView;
    this.phoneDivider = phoneDivider;
    this.phoneGroup = phoneGroup;
    this.phonePeriodTextView = phonePeriodTextView;
    this.phoneRow = phoneRow;
    this.phoneTextView = phoneTextView;
    this.playerDetailTextView = playerDetailTextView;
    this.playerDivider = playerDivider;
    this.playerTextView = playerTextView;
    this.playerTitleTextView = playerTitleTextView;
    this.registrationDivider = registrationDivider;
    this.registrationPeriodTextView = registrationPeriodTextView;
    this.registrationTextView = registrationTextView;
    this.remindTextView = remindTextView;
    this.signUpButton = signUpButton;
    this.suggesterGroup = suggesterGroup;
    this.suggesterImageView = suggesterImageView;
    this.suggesterRow = suggesterRow;
    this.termCheckBox = termCheckBox;
    this.termTextView = termTextView;
    this.themeTextView = themeTextView;
    this.toolbar = toolbar;
    this.userFormTitleTextView = userFormTitleTextView;
    this.venueDivider = venueDivider;
    this.venuePeriodTextView = venuePeriodTextView;
    this.venueTextView = venueTextView;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. The caller must place the root itself, for example through an Activity's
   * setContentView.
   */
  @NonNull
  public static ActivityEventRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater.inflate while attachToRoot is false lets the inflater build
   * layout params from the parent without adding the view. When attachToParent is true, the view
   * is then added by hand. In that case parent must be non-null, or addView fails with
   * NullPointerException.
   */
  @NonNull
  public static ActivityEventRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from activity_event_register, which is how both inflate
   * overloads use it. It performs 49 ID lookups plus one nested bind for the toolbar, all before
   * anything is constructed, so a partial binding is never returned.
   */
  @NonNull
  public static ActivityEventRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in alphabetical order of field name, not in layout order, so the reported ID is
    // the first missing one in that order. For example, with both mailRow and phoneRow absent, the
    // mailRow check breaks first and the error names mailRow.
    missingId: {
      id = R.id.addressRow;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      // The generic result is cast to the declared type at the assignment, so a view with this ID
      // but a different class throws ClassCastException instead of reaching the null check.
      LeftLabelRightLabelView addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.availableCommunityGroup;
      Group availableCommunityGroup = ViewBindings.findChildViewById(rootView, id);
      if (availableCommunityGroup == null) {
        break missingId;
      }

      id = R.id.availableCommunityPeriodTextView;
      TextView availableCommunityPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableCommunityPeriodTextView == null) {
        break missingId;
      }

      id = R.id.availableCommunityTextView;
      TextView availableCommunityTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableCommunityTextView == null) {
        break missingId;
      }

      id = R.id.dateDivider;
      View dateDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateDivider == null) {
        break missingId;
      }

      id = R.id.datePeriodTextView;
      TextView datePeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePeriodTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.decreaseImageView;
      ImageView decreaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (decreaseImageView == null) {
        break missingId;
      }

      id = R.id.descriptionDivider;
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventImageView;
      ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.increaseImageView;
      ImageView increaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (increaseImageView == null) {
        break missingId;
      }

      id = R.id.inputAddressDivider;
      View inputAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputAddressDivider == null) {
        break missingId;
      }

      id = R.id.inputMailDivider;
      View inputMailDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputMailDivider == null) {
        break missingId;
      }

      id = R.id.inputNameDivider;
      View inputNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputNameDivider == null) {
        break missingId;
      }

      id = R.id.inputPhoneDivider;
      View inputPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneDivider == null) {
        break missingId;
      }

      id = R.id.inputSuggesterDivider;
      View inputSuggesterDivider = ViewBindings.findChildViewById(rootView, id);
      if (inputSuggesterDivider == null) {
        break missingId;
      }

      id = R.id.mailRow;
      LeftLabelRightEditView mailRow = ViewBindings.findChildViewById(rootView, id);
      if (mailRow == null) {
        break missingId;
      }

      id = R.id.nameRow;
      LeftLabelRightLabelView nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      // Requested as EditText, so a plain TextView under this ID would fail the cast even though
      // the lookup itself finds a view.
      id = R.id.noteEditText;
      EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.organizationDivider;
      View organizationDivider = ViewBindings.findChildViewById(rootView, id);
      if (organizationDivider == null) {
        break missingId;
      }

      id = R.id.organizationPeriodTextView;
      TextView organizationPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (organizationPeriodTextView == null) {
        break missingId;
      }

      id = R.id.organizationTextView;
      TextView organizationTextView = ViewBindings.findChildViewById(rootView, id);
      if (organizationTextView == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      // A Group is a ConstraintLayout helper that sits in the tree like any view, so it is found
      // the same way. It is required here: a layout variant without it makes bind throw.
      id = R.id.phoneGroup;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.phonePeriodTextView;
      TextView phonePeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (phonePeriodTextView == null) {
        break missingId;
      }

      id = R.id.phoneRow;
      LeftLabelRightLabelView phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.playerDetailTextView;
      TextView playerDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerDetailTextView == null) {
        break missingId;
      }

      id = R.id.playerDivider;
      View playerDivider = ViewBindings.findChildViewById(rootView, id);
      if (playerDivider == null) {
        break missingId;
      }

      id = R.id.playerTextView;
      TextView playerTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerTextView == null) {
        break missingId;
      }

      id = R.id.playerTitleTextView;
      TextView playerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerTitleTextView == null) {
        break missingId;
      }

      id = R.id.registrationDivider;
      View registrationDivider = ViewBindings.findChildViewById(rootView, id);
      if (registrationDivider == null) {
        break missingId;
      }

      id = R.id.registrationPeriodTextView;
      TextView registrationPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationPeriodTextView == null) {
        break missingId;
      }

      id = R.id.registrationTextView;
      TextView registrationTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationTextView == null) {
        break missingId;
      }

      id = R.id.remindTextView;
      TextView remindTextView = ViewBindings.findChildViewById(rootView, id);
      if (remindTextView == null) {
        break missingId;
      }

      // Requested as Button, so any Button subclass under this ID also passes the cast.
      id = R.id.signUpButton;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.suggesterGroup;
      Group suggesterGroup = ViewBindings.findChildViewById(rootView, id);
      if (suggesterGroup == null) {
        break missingId;
      }

      id = R.id.suggesterImageView;
      ImageView suggesterImageView = ViewBindings.findChildViewById(rootView, id);
      if (suggesterImageView == null) {
        break missingId;
      }

      id = R.id.suggesterRow;
      LeftLabelRightLabelView suggesterRow = ViewBindings.findChildViewById(rootView, id);
      if (suggesterRow == null) {
        break missingId;
      }

      id = R.id.termCheckBox;
      CheckBox termCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termCheckBox == null) {
        break missingId;
      }

      id = R.id.termTextView;
      TextView termTextView = ViewBindings.findChildViewById(rootView, id);
      if (termTextView == null) {
        break missingId;
      }

      id = R.id.themeTextView;
      TextView themeTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeTextView == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of a nested layout, whose own children
      // are bound in the next step.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If ToolbarTitleBinding.bind throws, later IDs such as
      // venueTextView are never checked, and the caller sees that error instead.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.userFormTitleTextView;
      TextView userFormTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userFormTitleTextView == null) {
        break missingId;
      }

      id = R.id.venueDivider;
      View venueDivider = ViewBindings.findChildViewById(rootView, id);
      if (venueDivider == null) {
        break missingId;
      }

      id = R.id.venuePeriodTextView;
      TextView venuePeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (venuePeriodTextView == null) {
        break missingId;
      }

      // Last check. Reaching the line after this block means all 49 lookups returned non-null
      // views.
      id = R.id.venueTextView;
      TextView venueTextView = ViewBindings.findChildViewById(rootView, id);
      if (venueTextView == null) {
        break missingId;
      }

      // The root is cast only here, at the end, so any missing child is reported before a wrong
      // root type could raise ClassCastException.
      return new ActivityEventRegisterBinding((ConstraintLayout) rootView, addressRow,
          availableCommunityGroup, availableCommunityPeriodTextView, availableCommunityTextView,
          dateDivider, datePeriodTextView, dateTextView, decreaseImageView, descriptionDivider,
          descriptionTextView, eventImageView, increaseImageView, inputAddressDivider,
          inputMailDivider, inputNameDivider, inputPhoneDivider, inputSuggesterDivider, mailRow,
          nameRow, noteEditText, noteTextView, organizationDivider, organizationPeriodTextView,
          organizationTextView, phoneDivider, phoneGroup, phonePeriodTextView, phoneRow,
          phoneTextView, playerDetailTextView, playerDivider, playerTextView, playerTitleTextView,
          registrationDivider, registrationPeriodTextView, registrationTextView, remindTextView,
          signUpButton, suggesterGroup, suggesterImageView, suggesterRow, termCheckBox,
          termTextView, themeTextView, binding_toolbar, userFormTitleTextView, venueDivider,
          venuePeriodTextView, venueTextView);
    }
    // Only a break reaches this line, so id is always assigned. getResourceName turns the ID into
    // a readable package:type/entry name and throws Resources.NotFoundException if these resources
    // do not know the ID. The local String reuses the label's name, which Java allows because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException whose message carries the resource name, for
    // example one ending in id/venueTextView when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
