/*
 * Binds item_setting_radio_btn, a ConstraintLayout holding a radio button and a nested setting row
 * found under the id settingParent. bind finds both by id, wraps the nested row in its own
 * ItemSettingDefaultBinding, and exposes that binding instead of the raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class RadioSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  /**
   * The nested row is held as a binding object built in bind, not as a View.
   */
  @NonNull
  public final ItemSettingDefaultBinding settingParent;

  private RadioSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton radioButton, @NonNull ItemSettingDefaultBinding settingParent) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.settingParent = settingParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_radio_btn, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.settingParent;
      // Looked up as a plain View because only its presence is checked here; typing its contents
      // is left to ItemSettingDefaultBinding.bind.
      View settingParent = ViewBindings.findChildViewById(rootView, id);
      if (settingParent == null) {
        break missingId;
      }
      // Runs only after both lookups succeed. Whatever the nested bind throws passes straight out
      // of this method, because only the null checks above lead to the missing-id message.
      ItemSettingDefaultBinding binding_settingParent = ItemSettingDefaultBinding.bind(settingParent);

      return new RadioSettingItemBinding((ConstraintLayout) rootView, radioButton,
          binding_settingParent);
    }
    // id holds whichever of radioButton or settingParent was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
