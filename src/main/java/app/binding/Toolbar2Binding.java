/*
 * Binds an editing toolbar whose root is itself a Toolbar. bind finds the cancel icon, the title
 * and the ok text below that root and returns a holder, or throws a NullPointerException naming
 * the first view it did not find. The root fills two fields: rootView, which getRoot returns, and
 * the public toolbar field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Binds the editing toolbar included with the id toolbar: a cancel icon, a title and an ok text,
 * on the Toolbar root.
 */
public final class Toolbar2Binding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView okTextView;

  /**
   * The same object as rootView, made public so callers can use the Toolbar without going through
   * getRoot.
   */
  @NonNull
  public final Toolbar toolbar;

  private Toolbar2Binding(@NonNull Toolbar rootView, @NonNull ImageView cancelImageView,
      @NonNull TextView titleTextView, @NonNull TextView okTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.titleTextView = titleTextView;
    this.okTextView = okTextView;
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
  public static Toolbar2Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: cancel, then title, then ok. If both the title and the ok
    // text are missing, the message names titleTextView.
    missingId: {
      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.okTextView;
      TextView okTextView = ViewBindings.findChildViewById(rootView, id);
      if (okTextView == null) {
        break missingId;
      }

      // rootView is cast once for each field; a root that is not a Toolbar throws
      // ClassCastException.
      return new Toolbar2Binding((Toolbar) rootView, cancelImageView, titleTextView, okTextView,
          (Toolbar) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
