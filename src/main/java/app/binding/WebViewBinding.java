/*
 * Turns the view tree of R.layout.view_webview into typed fields. inflate and inflateAndAttach
 * inflate the layout and call bind. bind checks four ids in order and either builds the binding or
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class WebViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget class under this id passes the lookup.
     */
    public final View clickView;

    public final TextView moreInfoTextView;

    public final TextView titleTextView;

    public final WebView webView;

    private WebViewBinding(LinearLayout rootView, View clickView, TextView moreInfoTextView,
            TextView titleTextView, WebView webView) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.moreInfoTextView = moreInfoTextView;
        this.titleTextView = titleTextView;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each id is written into id before its lookup. A null result leaves the labeled block with
     * that id still set, and the lines after the block turn it into a named error.
     */
    public static WebViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.clickView;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView != null) {
                id = R.id.moreInfoTextView;
                TextView moreInfoTextView = ViewBindings.findChildViewById(rootView, id);
                if (moreInfoTextView != null) {
                    id = R.id.titleTextView;
                    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (titleTextView != null) {
                        id = R.id.webView;
                        WebView webView = ViewBindings.findChildViewById(rootView, id);
                        if (webView != null) {
                            // If rootView is not a LinearLayout, the cast throws
                            // ClassCastException even when all four views were found.
                            return new WebViewBinding((LinearLayout) rootView, clickView, moreInfoTextView, titleTextView, webView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view to root only when attachToRoot is true, which
     * then requires root to be non-null. The view is attached before bind runs.
     */
    public static WebViewBinding inflateAndAttach(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.view_webview, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
