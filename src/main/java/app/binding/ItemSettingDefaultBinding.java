/*
 * Binds the item_setting_default layout, a LinearLayout root with a text view and an icon image
 * view. inflate builds the tree from the layout and always hands it to bind, which looks up both
 * children by id and stores them with the root through the private constructor. A missing child
 * makes bind throw rather than return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ItemSettingDefaultBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the cast in bind requires the layout root to be that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureTextView;

  @NonNull
  public final ImageView iconImageView;

  private ItemSettingDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView featureTextView, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.featureTextView = featureTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets parent only to build the root's LayoutParams. Attachment happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemSettingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * featureTextView is looked up before iconImageView, so when both are absent the message names
   * featureTextView only.
   */
  @NonNull
  public static ItemSettingDefaultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.featureTextView;
      TextView featureTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      return new ItemSettingDefaultBinding((LinearLayout) rootView, featureTextView, iconImageView);
    }
    // Maps the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
