/*
 * Binds a layout that is a single MaterialTextView, so the root and tvTitle are the same view and
 * bind does no id lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  private TitleTextBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding bind(@NonNull View view) {
    // The explicit check throws a NullPointerException with the message rootView. A view that is
    // not a MaterialTextView instead fails the cast below with ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    MaterialTextView rootView = (MaterialTextView) view;
    return new TitleTextBinding(rootView, rootView);
  }
}
