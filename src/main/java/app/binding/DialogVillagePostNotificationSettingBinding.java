/*
 * Gives typed access to a ConstraintLayout root with an OK Button, a setting-name TextView and a
 * SwitchCompat. inflate builds the views and passes the root to bind. bind checks okButton,
 * settingNameTextView and settingSwitch in that order and throws a NullPointerException naming the
 * first one absent. Otherwise it returns a binding that holds all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class DialogVillagePostNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView settingNameTextView;

  /**
   * Typed as SwitchCompat, so the view carrying this id in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final SwitchCompat settingSwitch;

  private DialogVillagePostNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button okButton, @NonNull TextView settingNameTextView,
      @NonNull SwitchCompat settingSwitch) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.settingNameTextView = settingNameTextView;
    this.settingSwitch = settingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVillagePostNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVillagePostNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_village_post_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVillagePostNotificationSettingBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      Button okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
      if (okButton == null) {
        id = R.id.okButton;
        break missingId;
      }

      TextView settingNameTextView = ViewBindings.findChildViewById(rootView, R.id.settingNameTextView);
      if (settingNameTextView == null) {
        id = R.id.settingNameTextView;
        break missingId;
      }

      // The generic lookup result is cast on assignment. A view with this id that is not a
      // SwitchCompat raises ClassCastException instead of the missing-view exception.
      SwitchCompat settingSwitch = ViewBindings.findChildViewById(rootView, R.id.settingSwitch);
      if (settingSwitch == null) {
        id = R.id.settingSwitch;
        break missingId;
      }

      return new DialogVillagePostNotificationSettingBinding((ConstraintLayout) rootView, okButton,
          settingNameTextView, settingSwitch);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
