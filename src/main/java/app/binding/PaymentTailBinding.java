/*
 * Binds the item_payment_tail layout, a LinearLayout root holding a single TextView, tvContent.
 * inflate inflates it, optionally attaches it, then passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentTailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvContent;

  private PaymentTailBinding(LinearLayout rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PaymentTailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentTailBinding bind(View rootView) {
    // With only one required child, the ID is used directly and there is no labeled block; a
    // missing tvContent throws a NullPointerException carrying its resource name.
    TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout fails here with ClassCastException, after tvContent has
    // been found.
    return new PaymentTailBinding((LinearLayout) rootView, tvContent);
  }
}
