/*
 * Wraps an already inflated Toolbar whose child with id mTitleSelectView is a TitleSelectView.
 * bind finds that child, casts the root to Toolbar, and stores the root twice, as rootView and as
 * the public toolbar field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.TitleSelectView;

public final class ToolbarTitleSelectBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TitleSelectView mTitleSelectView;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarTitleSelectBinding(@NonNull Toolbar rootView,
      @NonNull TitleSelectView mTitleSelectView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mTitleSelectView = mTitleSelectView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Only the mTitleSelectView lookup can end in the NullPointerException. The Toolbar cast has no
   * check of its own and throws ClassCastException for any other root type.
   */
  @NonNull
  public static ToolbarTitleSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = com.norladex.communityPlus.R.id.mTitleSelectView;
      TitleSelectView mTitleSelectView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleSelectView == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarTitleSelectBinding((Toolbar) rootView, mTitleSelectView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
