package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binds sign_up: name and phone inputs, the SMS code steps with their countdown, and the terms
 * checkbox image.
 */
public final class SignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final LinearLayout smsSendContainer;

  @NonNull
  public final Button sendVerifySMSButton;

  @NonNull
  public final LinearLayout smsEnterContainer;

  @NonNull
  public final EditText verifyCodeEditText;

  @NonNull
  public final TextView verifyCodeMessageTextView;

  @NonNull
  public final LinearLayout timeDownContainer;

  @NonNull
  public final TextView timeDownTextView;

  @NonNull
  public final Button reconfirmVerifyCode;

  @NonNull
  public final ImageView termImageView;

  @NonNull
  public final TextView termLinkTextView;

  private SignUpBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleTextView, @NonNull EditText nameEditText,
      @NonNull EditText phoneEditText, @NonNull LinearLayout addressContainer,
      @NonNull LinearLayout smsSendContainer, @NonNull Button sendVerifySMSButton,
      @NonNull LinearLayout smsEnterContainer, @NonNull EditText verifyCodeEditText,
      @NonNull TextView verifyCodeMessageTextView, @NonNull LinearLayout timeDownContainer,
      @NonNull TextView timeDownTextView, @NonNull Button reconfirmVerifyCode,
      @NonNull ImageView termImageView, @NonNull TextView termLinkTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
    this.nameEditText = nameEditText;
    this.phoneEditText = phoneEditText;
    this.addressContainer = addressContainer;
    this.smsSendContainer = smsSendContainer;
    this.sendVerifySMSButton = sendVerifySMSButton;
    this.smsEnterContainer = smsEnterContainer;
    this.verifyCodeEditText = verifyCodeEditText;
    this.verifyCodeMessageTextView = verifyCodeMessageTextView;
    this.timeDownContainer = timeDownContainer;
    this.timeDownTextView = timeDownTextView;
    this.reconfirmVerifyCode = reconfirmVerifyCode;
    this.termImageView = termImageView;
    this.termLinkTextView = termLinkTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   */
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in layout order; the first one missing is named in the exception.
   */
  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.addressContainer;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.smsSendContainer;
      LinearLayout smsSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsSendContainer == null) {
        break missingId;
      }

      id = R.id.sendVerifySMSButton;
      Button sendVerifySMSButton = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifySMSButton == null) {
        break missingId;
      }

      id = R.id.smsEnterContainer;
      LinearLayout smsEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsEnterContainer == null) {
        break missingId;
      }

      id = R.id.verifyCodeEditText;
      EditText verifyCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEditText == null) {
        break missingId;
      }

      id = R.id.verifyCodeMessageTextView;
      TextView verifyCodeMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeMessageTextView == null) {
        break missingId;
      }

      id = R.id.timeDownContainer;
      LinearLayout timeDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeDownContainer == null) {
        break missingId;
      }

      id = R.id.timeDownTextView;
      TextView timeDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeDownTextView == null) {
        break missingId;
      }

      id = R.id.reconfirmVerifyCode;
      Button reconfirmVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (reconfirmVerifyCode == null) {
        break missingId;
      }

      id = R.id.termImageView;
      ImageView termImageView = ViewBindings.findChildViewById(rootView, id);
      if (termImageView == null) {
        break missingId;
      }

      id = R.id.termLinkTextView;
      TextView termLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (termLinkTextView == null) {
        break missingId;
      }

      return new SignUpBinding((LinearLayout) rootView, toolbar, titleTextView, nameEditText,
          phoneEditText, addressContainer, smsSendContainer, sendVerifySMSButton, smsEnterContainer,
          verifyCodeEditText, verifyCodeMessageTextView, timeDownContainer, timeDownTextView,
          reconfirmVerifyCode, termImageView, termLinkTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
