/*
 * Binds the user settings screen under a ConstraintLayout root. It holds four switch rows, two
 * radio-button rows and the included toolbar as a nested ToolbarTitleBinding. It offers only bind,
 * so callers must supply a view whose layout already contains these children. bind finds each
 * child by id in a fixed order, binds the toolbar view through its own holder, and builds this
 * object once every lookup succeeds. A missing child ends the search and is reported by resource
 * name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.userSetting.UserSettingRadioBtnRow;
import com.norladex.cloudCommunity.view.userSetting.UserSettingSwitchRow;
import com.norladex.communityPlus.R;

public final class UserSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserSettingSwitchRow communityMsgNotifySetting;

  @NonNull
  public final UserSettingSwitchRow eventNotifySetting;

  @NonNull
  public final UserSettingSwitchRow favoriteCoopStoreNotifySetting;

  /**
   * fcmSetting and smsSetting use the radio-button row type, and the other four settings use the
   * switch row type. bind assigns each lookup result to the matching type, so a row of the wrong
   * class under an id throws ClassCastException.
   */
  @NonNull
  public final UserSettingRadioBtnRow fcmSetting;

  @NonNull
  public final UserSettingSwitchRow marketingNewsNotifySetting;

  @NonNull
  public final UserSettingRadioBtnRow smsSetting;

  /**
   * A nested holder built from the view found under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  private UserSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserSettingSwitchRow communityMsgNotifySetting,
      @NonNull UserSettingSwitchRow eventNotifySetting,
      @NonNull UserSettingSwitchRow favoriteCoopStoreNotifySetting,
      @NonNull UserSettingRadioBtnRow fcmSetting,
      @NonNull UserSettingSwitchRow marketingNewsNotifySetting,
      @NonNull UserSettingRadioBtnRow smsSetting, @NonNull ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.communityMsgNotifySetting = communityMsgNotifySetting;
    this.eventNotifySetting = eventNotifySetting;
    this.favoriteCoopStoreNotifySetting = favoriteCoopStoreNotifySetting;
    this.fcmSetting = fcmSetting;
    this.marketingNewsNotifySetting = marketingNewsNotifySetting;
    this.smsSetting = smsSetting;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      // Rows are checked in the order shown. With fcmSetting absent, the break leaves id at
      // R.id.fcmSetting, and the marketing row, the sms row and the toolbar go unchecked.
      id = R.id.communityMsgNotifySetting;
      UserSettingSwitchRow communityMsgNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (communityMsgNotifySetting == null) {
        break missingId;
      }

      id = R.id.eventNotifySetting;
      UserSettingSwitchRow eventNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (eventNotifySetting == null) {
        break missingId;
      }

      id = R.id.favoriteCoopStoreNotifySetting;
      UserSettingSwitchRow favoriteCoopStoreNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCoopStoreNotifySetting == null) {
        break missingId;
      }

      id = R.id.fcmSetting;
      UserSettingRadioBtnRow fcmSetting = ViewBindings.findChildViewById(rootView, id);
      if (fcmSetting == null) {
        break missingId;
      }

      id = R.id.marketingNewsNotifySetting;
      UserSettingSwitchRow marketingNewsNotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (marketingNewsNotifySetting == null) {
        break missingId;
      }

      id = R.id.smsSetting;
      UserSettingRadioBtnRow smsSetting = ViewBindings.findChildViewById(rootView, id);
      if (smsSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and bound below. The toolbar is the last lookup, so its nested
      // bind runs only after all six rows were found.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      return new UserSettingsBinding((ConstraintLayout) rootView, communityMsgNotifySetting,
          eventNotifySetting, favoriteCoopStoreNotifySetting, fcmSetting,
          marketingNewsNotifySetting, smsSetting, binding_toolbar);
    }
    // Reached only through a break. id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
