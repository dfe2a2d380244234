/*
 * Gives typed access to a yes/no dialog layout: a RelativeLayout root, title and message
 * TextViews, a LinearLayout button container, and OK and cancel MaterialButtons. bind looks up the
 * children in field order and throws a NullPointerException naming the first missing id. The root
 * is stored twice, privately as root and publicly as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.norladex.communityPlus.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogYesNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Looked up from the root like every other child. The buttons are found from the root too, not
   * from inside this container.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final MaterialButton okButton;

  /**
   * Not a child lookup: bind sets it to the root itself, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleTextView;

  private DialogYesNoBinding(@NonNull RelativeLayout root, @NonNull LinearLayout buttonContainer,
      @NonNull MaterialButton cancelButton, @NonNull TextView messageTextView,
      @NonNull MaterialButton okButton, @NonNull RelativeLayout rootView,
      @NonNull TextView titleTextView) {
    this.root = root;
    this.buttonContainer = buttonContainer;
    this.cancelButton = cancelButton;
    this.messageTextView = messageTextView;
    this.okButton = okButton;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching: the root takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.dialog_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYesNoBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.buttonContainer);
      if (buttonContainer == null) {
        id = R.id.buttonContainer;
        break missingId;
      }

      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
      if (cancelButton == null) {
        id = R.id.cancelButton;
        break missingId;
      }

      TextView messageTextView = ViewBindings.findChildViewById(rootView, R.id.messageTextView);
      if (messageTextView == null) {
        id = R.id.messageTextView;
        break missingId;
      }

      MaterialButton okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
      if (okButton == null) {
        id = R.id.okButton;
        break missingId;
      }

      // This cast runs before the titleTextView lookup. A root that is not a RelativeLayout
      // therefore raises ClassCastException even when titleTextView is also missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        id = R.id.titleTextView;
        break missingId;
      }

      // The same root is cast again here, so the first and sixth constructor arguments are one
      // object.
      return new DialogYesNoBinding((RelativeLayout) rootView, buttonContainer, cancelButton,
          messageTextView, okButton, rootView_, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
