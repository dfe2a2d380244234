/*
 * Wraps an already-inflated title bar whose root is a ConstraintLayout and exposes its four
 * required children as final fields. There is no inflate method, so callers inflate or include the
 * layout themselves and pass its root to bind, which looks each child up by id in a fixed order
 * before calling the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class DialogTitleBarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as the ConstraintLayout
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final TextView okTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View toolbarBottomLine;

  private DialogTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull TextView okTextView,
      @NonNull TextView titleTextView, @NonNull View toolbarBottomLine) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.okTextView = okTextView;
    this.titleTextView = titleTextView;
    this.toolbarBottomLine = toolbarBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleBarBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. When a lookup returns null and the break
    // leaves the block, the code after it reports exactly that id, which is the first one missing.
    int id;
    missingId: {
      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.okTextView;
      TextView okTextView = ViewBindings.findChildViewById(rootView, id);
      if (okTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom_line;
      View toolbarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomLine == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-id exception.
      return new DialogTitleBarBinding((ConstraintLayout) rootView, cancelImageView, okTextView,
          titleTextView, toolbarBottomLine);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
