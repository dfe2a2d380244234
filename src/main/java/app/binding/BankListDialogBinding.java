/*
 * Wraps the dialog_bank_list layout so callers reach its list, button row, OK button and title as
 * typed fields instead of repeated lookups. inflate and inflateInto both build the layout and end
 * in bind; bind can also take a root inflated elsewhere, and it either returns a filled binding or
 * throws naming the first view id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class BankListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RecyclerView bankList;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleTextView;

  private BankListDialogBinding(@NonNull RelativeLayout rootView_, @NonNull RecyclerView bankList,
      @NonNull LinearLayout buttonContainer, @NonNull Button okButton,
      @NonNull RelativeLayout rootView, @NonNull TextView titleTextView) {
    this.rootView_ = rootView_;
    this.bankList = bankList;
    this.buttonContainer = buttonContainer;
    this.okButton = okButton;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BankListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static BankListDialogBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which bind needs; it is then
    // added by hand. When attachToParent is true, parent must not be null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankListDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming the first absent
    // view in this order.
    missingId: {
      id = R.id.bankList;
      RecyclerView bankList = ViewBindings.findChildViewById(rootView, id);
      if (bankList == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The layout's root view carries the rootView id itself
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root itself is cast rather
      // than looked up; a root that is not a RelativeLayout throws ClassCastException here.
      return new BankListDialogBinding((RelativeLayout) rootView, bankList, buttonContainer,
          okButton, dialogRoot, titleTextView);
    }
    // Example: with bankList and buttonContainer found but okButton absent, id is R.id.okButton
    // and the message ends with its package:id/okButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
