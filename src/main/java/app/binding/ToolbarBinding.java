/*
 * Binds a toolbar whose root view is the Toolbar and finds the one title text below it. bind
 * throws a NullPointerException naming mTitleTextView when that view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binds a toolbar included with the id toolbar: the root is the Toolbar itself, with its title
 * text.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView mTitleTextView;

  /**
   * Holds the same object as rootView, for callers that want the Toolbar as a named field.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView mTitleTextView,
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

  /**
   * Looks the views up in layout order; the first one missing is named in the exception.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTitleTextView;
      TextView mTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTextView == null) {
        break missingId;
      }

      // Both Toolbar arguments are the same cast of rootView; a root that is not a Toolbar throws
      // ClassCastException here.
      return new ToolbarBinding((Toolbar) rootView, mTitleTextView, (Toolbar) rootView);
    }
    // Reached only when the title lookup fails, so the message always names mTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
