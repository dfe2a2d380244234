/*
 * Wraps a card layout whose root is a MaterialCardView and exposes two buttons and one text view
 * found inside it. bind is the only entry point. It takes an already inflated root, checks each
 * child in turn, and builds the binding through the private constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.norladex.communityPlus.R;

public final class ReportServiceCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnContactService;

  @NonNull
  public final MaterialButton btnReportIssue;

  @NonNull
  public final MaterialTextView tvContent3;

  private ReportServiceCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnContactService, @NonNull MaterialButton btnReportIssue,
      @NonNull MaterialTextView tvContent3) {
    this.rootView = rootView;
    this.btnContactService = btnContactService;
    this.btnReportIssue = btnReportIssue;
    this.tvContent3 = tvContent3;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportServiceCardBinding bind(@NonNull View rootView) {
    // Each lookup throws at once when its view is absent, with no shared labeled block, so the
    // message names the first missing id in the order btnContactService, btnReportIssue,
    // tvContent3.
    MaterialButton btnContactService = ViewBindings.findChildViewById(rootView, R.id.btnContactService);
    if (btnContactService == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnContactService)));
    }

    MaterialButton btnReportIssue = ViewBindings.findChildViewById(rootView, R.id.btnReportIssue);
    if (btnReportIssue == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnReportIssue)));
    }

    MaterialTextView tvContent3 = ViewBindings.findChildViewById(rootView, R.id.tvContent3);
    if (tvContent3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvContent3)));
    }

    // All three children exist by this point; the cast still throws ClassCastException if the root
    // is not a MaterialCardView.
    return new ReportServiceCardBinding((MaterialCardView) rootView, btnContactService, btnReportIssue, tvContent3);
  }

}
