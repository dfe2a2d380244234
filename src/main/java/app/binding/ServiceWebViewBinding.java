/*
 * Binds a RelativeLayout holding an apply button and a WebView, and exposes the root again as
 * noFeatureContainer. Only bind is offered, so callers pass a view tree that is already inflated.
 * bind looks up the button, then the WebView, and throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ServiceWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyWebViewButton;

  @NonNull
  public final WebView isOpenServiceWebView;

  @NonNull
  public final RelativeLayout noFeatureContainer;

  private ServiceWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyWebViewButton, @NonNull WebView isOpenServiceWebView,
      @NonNull RelativeLayout noFeatureContainer) {
    this.rootView = rootView;
    this.applyWebViewButton = applyWebViewButton;
    this.isOpenServiceWebView = isOpenServiceWebView;
    this.noFeatureContainer = noFeatureContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    missingId: {
      id = R.id.applyWebViewButton;
      Button applyWebViewButton = ViewBindings.findChildViewById(rootView, id);
      if (applyWebViewButton == null) {
        break missingId;
      }

      // Looked up only after the button was found, so a tree missing both reports
      // R.id.applyWebViewButton.
      id = R.id.isOpenServiceWebView;
      WebView isOpenServiceWebView = ViewBindings.findChildViewById(rootView, id);
      if (isOpenServiceWebView == null) {
        break missingId;
      }

      // noFeatureContainer is the root itself rather than a child, so it needs no lookup and can
      // fail here only through the cast.
      RelativeLayout noFeatureContainer = (RelativeLayout) rootView;

      return new ServiceWebViewBinding((RelativeLayout) rootView, applyWebViewButton,
          isOpenServiceWebView, noFeatureContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
