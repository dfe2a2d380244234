/*
 * Binds the tuition terms screen: a loading ProgressBar, a toolbar include and a WebView. inflate
 * builds the tree and calls bind. bind looks up the three children in order and returns a binding
 * with every field set, or throws with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class CtbTuitionTermBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar termLoading;

  /**
   * This field holds the binding for the included toolbar layout rather than the raw view. Its
   * inner views are reached through it.
   */
  @NonNull
  public final ToolbarTitleBinding toolbar;

  @NonNull
  public final WebView webView;

  private CtbTuitionTermBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar termLoading, @NonNull ToolbarTitleBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.termLoading = termLoading;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtbTuitionTermBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtbTuitionTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ctb_tuition_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtbTuitionTermBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.termLoading;
      ProgressBar termLoading = ViewBindings.findChildViewById(rootView, id);
      if (termLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is found as a plain View, then wrapped. This happens before the webView
      // lookup, so an absent webView is detected only after the toolbar wrapper was built.
      ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A non-ConstraintLayout root with all children
      // present fails here with ClassCastException.
      return new CtbTuitionTermBinding((ConstraintLayout) rootView, termLoading, binding_toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
