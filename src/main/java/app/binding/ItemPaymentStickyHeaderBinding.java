/*
 * Binds item_payment_sticky_header, a LinearLayout root with a LinearLayout phone container and
 * three TextViews for a message, a phone number and its title. inflate hands the new root to bind.
 * bind checks the four ids in order and throws, naming the first absent one.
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

public final class ItemPaymentStickyHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root, distinct from the root LinearLayout held in rootView.
   */
  public final LinearLayout llPhoneContainer;

  public final TextView msg;

  public final TextView phone;

  public final TextView phoneTitle;

  private ItemPaymentStickyHeaderBinding(LinearLayout rootView,
      LinearLayout llPhoneContainer, TextView msg, TextView phone,
      TextView phoneTitle) {
    this.rootView = rootView;
    this.llPhoneContainer = llPhoneContainer;
    this.msg = msg;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPaymentStickyHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPaymentStickyHeaderBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.llPhoneContainer;
      LinearLayout llPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneContainer == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The id is phone_title while the field is phoneTitle, so the missing-view message shows the
      // underscored form.
      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      return new ItemPaymentStickyHeaderBinding((LinearLayout) rootView, llPhoneContainer, msg,
          phone, phoneTitle);
    }
    // If msg is absent, phone and phone_title are never looked up, and the message names id/msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
