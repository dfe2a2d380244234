/*
 * Wraps an already inflated payment list view. It gives typed access to a nested binding for a
 * fallback area, a pay button, a pay row, a RecyclerView inside swipe-to-refresh, a total price
 * and a count label. bind is the only factory, and the caller supplies the inflated root. Lookups
 * run in a fixed order and stop at the first absent child, which is reported by resource name in a
 * NullPointerException. Fields are final and set once through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class PaymentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the binding for the included layout, not the included view itself. Its
   * children are reached through ServiceWebViewBinding.
   */
  @NonNull
  public final ServiceWebViewBinding noFeatureContainer;

  @NonNull
  public final Button payButton;

  @NonNull
  public final LinearLayout payGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  @NonNull
  public final TextView totalPriceTextView;

  @NonNull
  public final TextView tvCount;

  private PaymentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServiceWebViewBinding noFeatureContainer, @NonNull Button payButton,
      @NonNull LinearLayout payGroup, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlContent, @NonNull TextView totalPriceTextView,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.noFeatureContainer = noFeatureContainer;
    this.payButton = payButton;
    this.payGroup = payGroup;
    this.recyclerView = recyclerView;
    this.srlContent = srlContent;
    this.totalPriceTextView = totalPriceTextView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a root whose descendants carry all seven IDs. The root itself must be a
   * ConstraintLayout, or the cast in the return throws.
   */
  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.noFeatureContainer;
      View noFeatureContainer = ViewBindings.findChildViewById(rootView, id);
      if (noFeatureContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before payButton is looked up. A
      // later missing view still fails after this wrapper exists.
      ServiceWebViewBinding binding_noFeatureContainer = ServiceWebViewBinding.bind(noFeatureContainer);

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payGroup;
      LinearLayout payGroup = ViewBindings.findChildViewById(rootView, id);
      if (payGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srlContent;
      SwipeRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      TextView totalPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. totalPriceTextView and tvCount are
      // both TextViews, so swapping them compiles but mislabels the fields.
      return new PaymentListBinding((ConstraintLayout) rootView, binding_noFeatureContainer,
          payButton, payGroup, recyclerView, srlContent, totalPriceTextView, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line runs only after a break. The message ends with the resource name of the first
    // missing ID, such as "...:id/payButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
