/*
 * Binds item_setting_switch, a ConstraintLayout holding a nested setting row under settingParent
 * and a SwitchMaterial under settingSwitch. inflate creates the layout and calls bind. bind wraps
 * the nested row in an ItemSettingDefaultBinding before it looks up the switch, and throws naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norladex.communityPlus.R;

public final class SwitchSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSettingDefaultBinding settingParent;

  @NonNull
  public final SwitchMaterial settingSwitch;

  private SwitchSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSettingDefaultBinding settingParent, @NonNull SwitchMaterial settingSwitch) {
    this.rootView = rootView;
    this.settingParent = settingParent;
    this.settingSwitch = settingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_switch, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingParent;
      View settingParent = ViewBindings.findChildViewById(rootView, id);
      if (settingParent == null) {
        break missingId;
      }
      // The nested binding is built before the switch lookup. Anything
      // ItemSettingDefaultBinding.bind throws therefore surfaces before a missing settingSwitch
      // could be reported.
      ItemSettingDefaultBinding binding_settingParent = ItemSettingDefaultBinding.bind(settingParent);

      id = R.id.settingSwitch;
      SwitchMaterial settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout is reported as
      // ClassCastException only after both children are found.
      return new SwitchSettingItemBinding((ConstraintLayout) rootView, binding_settingParent,
          settingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
