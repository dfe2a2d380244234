/*
 * Binds the payment detail screen under a LinearLayout root: a pay button, a payment container, a
 * list, an amount label and an included toolbar wrapped in its own ToolbarTitleBinding. bind finds
 * each child by id in turn. For the toolbar it first finds the included view and then binds that
 * view separately. inflate creates the layout and goes through bind, and the one-argument overload
 * inflates with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.norladex.communityPlus.R;

public final class PaymentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGotoPay;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * A nested holder rather than a view. The toolbar's views are reached through it, and it is
   * built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final MaterialTextView tvAmount;

  private PaymentDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnGotoPay,
      @NonNull LinearLayout llPayment, @NonNull RecyclerView rvContent,
      @NonNull ToolbarTitleBinding toolbar, @NonNull MaterialTextView tvAmount) {
    this.rootView = rootView;
    this.btnGotoPay = btnGotoPay;
    this.llPayment = llPayment;
    this.rvContent = rvContent;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnGotoPay;
      MaterialButton btnGotoPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoPay == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the nested holder's bind, not this class, works with the
      // toolbar's inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before tvAmount is looked up. Anything this nested bind throws therefore
      // surfaces before a missing tvAmount could be reported.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.tvAmount;
      MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      return new PaymentDetailBinding((LinearLayout) rootView, btnGotoPay, llPayment, rvContent,
          binding_toolbar, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent. Because attachToParent is
    // false, the addView call below is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
