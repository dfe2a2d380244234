/*
 * Binds the settings screen layout, rooted at a LinearLayout, to its rows. There are nine
 * icon-and-text rows (community, feedback, login, logout, service, suspend account, terms,
 * tutorial video, version), two switch rows for mail options, four divider views and a nested
 * toolbar binding. Only bind builds an instance, from a root the caller has already inflated. It
 * resolves every child by id in a fixed sequence inside a labeled block, and the first lookup that
 * returns null ends the sequence with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.IconTextViewRow;
import com.norladex.cloudCommunity.view.userSetting.UserSettingSwitchRow;
import com.norladex.communityPlus.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind passes in the caller's view cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextViewRow communitySetting;

  @NonNull
  public final View divider;

  @NonNull
  public final IconTextViewRow feedbackSetting;

  /**
   * The divider fields are typed as plain View, so any view carrying the matching id satisfies
   * their lookup.
   */
  @NonNull
  public final View loginDivider;

  @NonNull
  public final IconTextViewRow loginSetting;

  @NonNull
  public final View logoutDivider;

  @NonNull
  public final IconTextViewRow logoutSetting;

  /**
   * The two mail options are UserSettingSwitchRow views, unlike the IconTextViewRow entries around
   * them, but they are looked up the same way.
   */
  @NonNull
  public final UserSettingSwitchRow mailNotifyDepositSenderInPersonSetting;

  @NonNull
  public final UserSettingSwitchRow mailTakeMailInPersonSetting;

  @NonNull
  public final IconTextViewRow serviceSetting;

  @NonNull
  public final View suspendAccountDivider;

  @NonNull
  public final IconTextViewRow suspendAccountSetting;

  @NonNull
  public final IconTextViewRow termSetting;

  /**
   * A ToolbarTitleBinding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final IconTextViewRow tutorialVideoSetting;

  @NonNull
  public final IconTextViewRow versionSetting;

  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextViewRow communitySetting, @NonNull View divider,
      @NonNull IconTextViewRow feedbackSetting, @NonNull View loginDivider,
      @NonNull IconTextViewRow loginSetting, @NonNull View logoutDivider,
      @NonNull IconTextViewRow logoutSetting,
      @NonNull UserSettingSwitchRow mailNotifyDepositSenderInPersonSetting,
      @NonNull UserSettingSwitchRow mailTakeMailInPersonSetting,
      @NonNull IconTextViewRow serviceSetting, @NonNull View suspendAccountDivider,
      @NonNull IconTextViewRow suspendAccountSetting, @NonNull IconTextViewRow termSetting,
      @NonNull ToolbarTitleBinding toolbar, @NonNull IconTextViewRow tutorialVideoSetting,
      @NonNull IconTextViewRow versionSetting) {
    this.rootView = rootView;
    this.communitySetting = communitySetting;
    this.divider = divider;
    this.feedbackSetting = feedbackSetting;
    this.loginDivider = loginDivider;
    this.loginSetting = loginSetting;
    this.logoutDivider = logoutDivider;
    this.logoutSetting = logoutSetting;
    this.mailNotifyDepositSenderInPersonSetting = mailNotifyDepositSenderInPersonSetting;
    this.mailTakeMailInPersonSetting = mailTakeMailInPersonSetting;
    this.serviceSetting = serviceSetting;
    this.suspendAccountDivider = suspendAccountDivider;
    this.suspendAccountSetting = suspendAccountSetting;
    this.termSetting = termSetting;
    this.toolbar = toolbar;
    this.tutorialVideoSetting = tutorialVideoSetting;
    this.versionSetting = versionSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id left at that view's id. No later ids
    // are checked, so only the first missing view is reported.
    missingId: {
      id = R.id.communitySetting;
      IconTextViewRow communitySetting = ViewBindings.findChildViewById(rootView, id);
      if (communitySetting == null) {
        break missingId;
      }

      // R.id.divider is also bound by CategoryPostListBinding. The lookup searches only under
      // rootView, so only this layout's divider is found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feedbackSetting;
      IconTextViewRow feedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSetting == null) {
        break missingId;
      }

      id = R.id.loginDivider;
      View loginDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginDivider == null) {
        break missingId;
      }

      id = R.id.loginSetting;
      IconTextViewRow loginSetting = ViewBindings.findChildViewById(rootView, id);
      if (loginSetting == null) {
        break missingId;
      }

      id = R.id.logoutDivider;
      View logoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (logoutDivider == null) {
        break missingId;
      }

      id = R.id.logoutSetting;
      IconTextViewRow logoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (logoutSetting == null) {
        break missingId;
      }

      id = R.id.mailNotifyDepositSenderInPersonSetting;
      UserSettingSwitchRow mailNotifyDepositSenderInPersonSetting = ViewBindings.findChildViewById(rootView, id);
      if (mailNotifyDepositSenderInPersonSetting == null) {
        break missingId;
      }

      id = R.id.mailTakeMailInPersonSetting;
      UserSettingSwitchRow mailTakeMailInPersonSetting = ViewBindings.findChildViewById(rootView, id);
      if (mailTakeMailInPersonSetting == null) {
        break missingId;
      }

      id = R.id.serviceSetting;
      IconTextViewRow serviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (serviceSetting == null) {
        break missingId;
      }

      id = R.id.suspendAccountDivider;
      View suspendAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (suspendAccountDivider == null) {
        break missingId;
      }

      id = R.id.suspendAccountSetting;
      IconTextViewRow suspendAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (suspendAccountSetting == null) {
        break missingId;
      }

      id = R.id.termSetting;
      IconTextViewRow termSetting = ViewBindings.findChildViewById(rootView, id);
      if (termSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before tutorialVideoSetting and versionSetting are checked, so an
      // exception from the nested bind surfaces first, even if those later rows are also missing.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.tutorialVideoSetting;
      IconTextViewRow tutorialVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tutorialVideoSetting == null) {
        break missingId;
      }

      id = R.id.versionSetting;
      IconTextViewRow versionSetting = ViewBindings.findChildViewById(rootView, id);
      if (versionSetting == null) {
        break missingId;
      }

      // Many arguments share the type IconTextViewRow or View, so swapping two in this call would
      // still compile. Keep the order matching the constructor parameters. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, communitySetting, divider,
          feedbackSetting, loginDivider, loginSetting, logoutDivider, logoutSetting,
          mailNotifyDepositSenderInPersonSetting, mailTakeMailInPersonSetting, serviceSetting,
          suspendAccountDivider, suspendAccountSetting, termSetting, binding_toolbar,
          tutorialVideoSetting, versionSetting);
    }
    // Example: if every row through logoutSetting exists but
    // mailNotifyDepositSenderInPersonSetting is absent, id holds that id here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
