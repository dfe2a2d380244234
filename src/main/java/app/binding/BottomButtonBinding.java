/*
 * Binds a layout holding two buttons inside a ConstraintLayout root. The root is kept twice:
 * privately in rootView_ for getRoot, and publicly in the field rootView, both set from the same
 * cast root. bind looks up commonProblemsButton and then contactCustomerServiceButton. The first
 * one missing ends the lookups with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView_;

  public final Button commonProblemsButton;

  public final Button contactCustomerServiceButton;

  /**
   * The same object getRoot returns; bind passes the cast root for both rootView_ and this field.
   */
  public final ConstraintLayout rootView;

  private BottomButtonBinding(ConstraintLayout rootView_,
      Button commonProblemsButton, Button contactCustomerServiceButton,
      ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.commonProblemsButton = commonProblemsButton;
    this.contactCustomerServiceButton = contactCustomerServiceButton;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static BottomButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_view_norvalio_store_serv_pools_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.commonProblemsButton;
      Button commonProblemsButton = ViewBindings.findChildViewById(rootView, id);
      if (commonProblemsButton == null) {
        break missingId;
      }

      id = R.id.contactCustomerServiceButton;
      Button contactCustomerServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerServiceButton == null) {
        break missingId;
      }

      // The cast comes only after both buttons are found, so a missing button is reported by ID
      // before any ClassCastException from a wrong root type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new BottomButtonBinding((ConstraintLayout) rootView, commonProblemsButton, contactCustomerServiceButton, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
