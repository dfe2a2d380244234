/*
 * Binds the tab layout, a RelativeLayout root with a badge image, a tab icon, a label and a
 * selection bar view. inflate builds the tree from the layout and passes it to bind, which looks
 * up four children by id and also stores the root a second time as rootContainer. Both fields
 * therefore point at the same RelativeLayout, and changes made through either one affect the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class TabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView redBadge;

  /**
   * rootContainer is the root itself, not a child found by id; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView tabImageView;

  @NonNull
  public final TextView tabTextView;

  /**
   * vSelectedBar is typed only as View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View vSelectedBar;

  private TabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView redBadge,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView tabImageView,
      @NonNull TextView tabTextView, @NonNull View vSelectedBar) {
    this.rootView = rootView;
    this.redBadge = redBadge;
    this.rootContainer = rootContainer;
    this.tabImageView = tabImageView;
    this.tabTextView = tabTextView;
    this.vSelectedBar = vSelectedBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. The
   * inflater is told never to attach.
   */
  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up redBadge, tabImageView, tabTextView and vSelectedBar in that order. The first null
   * leaves id naming that view; for example, the message names "<package>:id/tabImageView" when
   * the icon is absent, even if later views are also missing.
   */
  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.redBadge;
      ImageView redBadge = ViewBindings.findChildViewById(rootView, id);
      if (redBadge == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException at this step, after redBadge has already been
      // found. id is not changed by this step.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.norladex.communityPlus.R.id.tabImageView;
      ImageView tabImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabImageView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      id = com.norladex.communityPlus.R.id.vSelectedBar;
      View vSelectedBar = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedBar == null) {
        break missingId;
      }

      return new TabBinding((RelativeLayout) rootView, redBadge, rootContainer, tabImageView,
          tabTextView, vSelectedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
