/*
 * Binds fragment_event_address, a ConstraintLayout root with two address TextViews, a setting
 * Button and a toolbar. Both inflate overloads end in bind. bind resolves the four children in
 * order and either builds the holder with all of them or throws for the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class FragmentEventAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView activitiesAddressDetailTextView;

  public final TextView activitiesAddressTitleTextView;

  public final Button settingButton;

  public final ToolbarTitleBinding toolbar;

  private FragmentEventAddressBinding(ConstraintLayout rootView,
      TextView activitiesAddressDetailTextView, TextView activitiesAddressTitleTextView,
      Button settingButton, ToolbarTitleBinding toolbar) {
    this.rootView = rootView;
    this.activitiesAddressDetailTextView = activitiesAddressDetailTextView;
    this.activitiesAddressTitleTextView = activitiesAddressTitleTextView;
    this.settingButton = settingButton;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEventAddressBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  public static FragmentEventAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_address, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the
    // layout's own root, which bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventAddressBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      // The detail and title views are checked before the button and toolbar, so when several are
      // absent the detail id is the one reported.
      id = R.id.activitiesAddressDetailTextView;
      TextView activitiesAddressDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesAddressDetailTextView == null) {
        break missingId;
      }

      id = R.id.activitiesAddressTitleTextView;
      TextView activitiesAddressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesAddressTitleTextView == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved by ToolbarTitleBinding.bind on the found view, not
      // by this method.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      return new FragmentEventAddressBinding((ConstraintLayout) rootView,
          activitiesAddressDetailTextView, activitiesAddressTitleTextView, settingButton,
          binding_toolbar);
    }
    // For instance, a layout without a settingButton reaches here with id still holding
    // R.id.settingButton, and the message ends in id/settingButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
