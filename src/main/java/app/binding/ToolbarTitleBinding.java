/*
 * Wraps a Toolbar root that holds a required title TextView. bind finds the title, casts the root,
 * and stores it in both rootView and toolbar, so getRoot and the public toolbar field return the
 * same instance.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView mTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull TextView mTitleTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mTitleTextView = mTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTitleTextView;
      TextView mTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTextView == null) {
        break missingId;
      }

      // Only one lookup can fail, so the id reported after the block is always mTitleTextView. A
      // root that is not a Toolbar fails at this cast with ClassCastException instead.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarTitleBinding((Toolbar) rootView, mTitleTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
