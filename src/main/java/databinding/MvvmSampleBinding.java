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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binds mvvm_sample: phone lookup, user name edit, banner and image upload rows of the sample
 * screen.
 */
public final class MvvmSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final TextView phoneResultTextView;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final Button editUserButton;

  @NonNull
  public final TextView userNameResultTextView;

  @NonNull
  public final Button bannerBtn;

  @NonNull
  public final TextView bannerResult;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Button selectImageBtn;

  @NonNull
  public final ImageView uploadImageView;

  private MvvmSampleBinding(@NonNull LinearLayout rootView, @NonNull EditText phoneEditText,
      @NonNull Button phoneButton, @NonNull TextView phoneResultTextView,
      @NonNull EditText userNameEditText, @NonNull Button editUserButton,
      @NonNull TextView userNameResultTextView, @NonNull Button bannerBtn,
      @NonNull TextView bannerResult, @NonNull ImageView bannerImage,
      @NonNull Button selectImageBtn, @NonNull ImageView uploadImageView) {
    this.rootView = rootView;
    this.phoneEditText = phoneEditText;
    this.phoneButton = phoneButton;
    this.phoneResultTextView = phoneResultTextView;
    this.userNameEditText = userNameEditText;
    this.editUserButton = editUserButton;
    this.userNameResultTextView = userNameResultTextView;
    this.bannerBtn = bannerBtn;
    this.bannerResult = bannerResult;
    this.bannerImage = bannerImage;
    this.selectImageBtn = selectImageBtn;
    this.uploadImageView = uploadImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvvmSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   */
  @NonNull
  public static MvvmSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mvvm_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in layout order; the first one missing is named in the exception.
   */
  @NonNull
  public static MvvmSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      Button phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.phoneResultTextView;
      TextView phoneResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneResultTextView == null) {
        break missingId;
      }

      id = R.id.userNameEditText;
      EditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.editUserButton;
      Button editUserButton = ViewBindings.findChildViewById(rootView, id);
      if (editUserButton == null) {
        break missingId;
      }

      id = R.id.userNameResultTextView;
      TextView userNameResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameResultTextView == null) {
        break missingId;
      }

      id = R.id.bannerBtn;
      Button bannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtn == null) {
        break missingId;
      }

      id = R.id.bannerResult;
      TextView bannerResult = ViewBindings.findChildViewById(rootView, id);
      if (bannerResult == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.selectImageBtn;
      Button selectImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectImageBtn == null) {
        break missingId;
      }

      id = R.id.uploadImageView;
      ImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageView == null) {
        break missingId;
      }

      return new MvvmSampleBinding((LinearLayout) rootView, phoneEditText, phoneButton,
          phoneResultTextView, userNameEditText, editUserButton, userNameResultTextView, bannerBtn,
          bannerResult, bannerImage, selectImageBtn, uploadImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
