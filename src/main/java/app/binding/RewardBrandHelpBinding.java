/*
 * Binds the activity_reward_brand_help layout, rooted in a LinearLayout: three LinearLayout
 * containers, a slogan TextView and an included toolbar wrapped in its own ToolbarBinding. inflate
 * builds the tree detached, optionally attaches it, and calls bind. bind resolves each id in order
 * and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class RewardBrandHelpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llContent;

  public final LinearLayout llSloganContainer;

  public final LinearLayout llStatement;

  /**
   * A nested binding rather than a View; the toolbar root is reached through its getRoot.
   */
  public final ToolbarBinding toolbar;

  public final TextView tvSlogan;

  private RewardBrandHelpBinding(LinearLayout rootView, LinearLayout llContent,
      LinearLayout llSloganContainer, LinearLayout llStatement,
      ToolbarBinding toolbar, TextView tvSlogan) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llSloganContainer = llSloganContainer;
    this.llStatement = llStatement;
    this.toolbar = toolbar;
    this.tvSlogan = tvSlogan;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RewardBrandHelpBinding inflate(LayoutInflater inflater) {
    // A null parent and false return a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static RewardBrandHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root rather than the parent the inflater
    // would otherwise return.
    View root = inflater.inflate(R.layout.activity_reward_brand_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RewardBrandHelpBinding bind(View rootView) {
    // id holds the view being looked up so the exception can name the missing one
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSloganContainer;
      LinearLayout llSloganContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSloganContainer == null) {
        break missingId;
      }

      id = R.id.llStatement;
      LinearLayout llStatement = ViewBindings.findChildViewById(rootView, id);
      if (llStatement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found, before tvSlogan is checked. A missing tvSlogan
      // still ends in the exception below, naming tvSlogan.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the return type of
      // getRoot.
      return new RewardBrandHelpBinding((LinearLayout) rootView, llContent, llSloganContainer,
          llStatement, binding_toolbar, tvSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
