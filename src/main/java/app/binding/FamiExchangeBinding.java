/*
 * Gives typed access to the views of activity_fami_exchange, held in a ScrollView root. Callers
 * use the one-argument inflate for a detached tree or the three-argument one to place it in a
 * parent. Both end in bind, which resolves each view in a fixed order and stops at the first one
 * absent. The included toolbar is not kept as a raw view but wrapped by ToolbarBinding.bind, so
 * its own children are reached through the toolbar field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class FamiExchangeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView giftDueDateTextview;

  @NonNull
  public final TextView giftItemTextview;

  @NonNull
  public final TextView giftPinCodeTextView;

  @NonNull
  public final TextView giftPinCodeTitleTextView;

  @NonNull
  public final TextView noticeTextView;

  @NonNull
  public final TextView precautionTextView1;

  @NonNull
  public final TextView precautionTextView2;

  /**
   * Binding of the included toolbar, built from the view found under R.id.toolbar rather than that
   * view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FamiExchangeBinding(@NonNull ScrollView rootView, @NonNull ImageView barcodeImageView,
      @NonNull View divider, @NonNull TextView giftDueDateTextview,
      @NonNull TextView giftItemTextview, @NonNull TextView giftPinCodeTextView,
      @NonNull TextView giftPinCodeTitleTextView, @NonNull TextView noticeTextView,
      @NonNull TextView precautionTextView1, @NonNull TextView precautionTextView2,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.divider = divider;
    this.giftDueDateTextview = giftDueDateTextview;
    this.giftItemTextview = giftItemTextview;
    this.giftPinCodeTextView = giftPinCodeTextView;
    this.giftPinCodeTitleTextView = giftPinCodeTitleTextView;
    this.noticeTextView = noticeTextView;
    this.precautionTextView1 = precautionTextView1;
    this.precautionTextView2 = precautionTextView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamiExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root takes no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamiExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params;
    // the optional addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fami_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamiExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set. For example, if giftItemTextview is absent, id is R.id.giftItemTextview and
    // the five later lookups never run.
    missingId: {
      id = R.id.barcodeImageView;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.giftDueDateTextview;
      TextView giftDueDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (giftDueDateTextview == null) {
        break missingId;
      }

      id = R.id.giftItemTextview;
      TextView giftItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (giftItemTextview == null) {
        break missingId;
      }

      id = R.id.giftPinCodeTextView;
      TextView giftPinCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftPinCodeTextView == null) {
        break missingId;
      }

      id = R.id.giftPinCodeTitleTextView;
      TextView giftPinCodeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftPinCodeTitleTextView == null) {
        break missingId;
      }

      id = R.id.noticeTextView;
      TextView noticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTextView == null) {
        break missingId;
      }

      id = R.id.precautionTextView1;
      TextView precautionTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (precautionTextView1 == null) {
        break missingId;
      }

      id = R.id.precautionTextView2;
      TextView precautionTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (precautionTextView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the included layout is wrapped whole; a null here is
      // caught before ToolbarBinding.bind is reached.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast to ScrollView throws ClassCastException if the inflated root is another type,
      // even when every id resolved.
      return new FamiExchangeBinding((ScrollView) rootView, barcodeImageView, divider,
          giftDueDateTextview, giftItemTextview, giftPinCodeTextView, giftPinCodeTitleTextView,
          noticeTextView, precautionTextView1, precautionTextView2, binding_toolbar);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/giftItemTextview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
