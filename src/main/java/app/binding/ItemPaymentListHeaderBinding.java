/*
 * Binds item_payment_list_header, a LinearLayout root with an ImageView and a TextView for bank
 * info. Only the three-argument inflate exists, so callers always supply a parent, which may be
 * null only when attachToParent is false. bind checks the image before the text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ItemPaymentListHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivBankInfo;

  public final TextView tvBankInfo;

  private ItemPaymentListHeaderBinding(LinearLayout rootView,
      ImageView ivBankInfo, TextView tvBankInfo) {
    this.rootView = rootView;
    this.ivBankInfo = ivBankInfo;
    this.tvBankInfo = tvBankInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPaymentListHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is left to the
    // line below so the root itself is returned.
    View root = inflater.inflate(R.layout.item_payment_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPaymentListHeaderBinding bind(View rootView) {
    // Each lookup records its id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.ivBankInfo;
      ImageView ivBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankInfo == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, which is also the type getRoot returns.
      return new ItemPaymentListHeaderBinding((LinearLayout) rootView, ivBankInfo, tvBankInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
