/*
 * Binds the portal item layout item_view_portal, whose root is a LinearLayout, to an image view, a
 * badge image, a text view and the root itself. inflate always inflates detached, adds the root to
 * the parent by hand when asked, and then calls bind. bind looks up the three children by id and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.SquareImageView;
import com.norladex.communityPlus.R;

public final class PortalItemBinding implements ViewBinding {
    /**
     * Backing field for getRoot. It holds the same LinearLayout object as the public rootView
     * field below.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final SquareImageView imageView;

    /**
     * Public handle to the root LinearLayout. It is not looked up by id but taken from the view
     * passed to bind.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private PortalItemBinding(@NonNull LinearLayout rootView_, @NonNull ImageView badgeView,
        @NonNull SquareImageView imageView, @NonNull LinearLayout rootView,
        @NonNull TextView textView) {
        this.rootView_ = rootView_;
        this.badgeView = badgeView;
        this.imageView = imageView;
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PortalItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root; with attachToParent true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_view_portal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortalItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badgeView;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.imageView;
            SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The root is cast here, between lookups, so a root that is not a LinearLayout throws
            // ClassCastException only after badgeView and imageView have been found.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Both the private root and the public rootView field receive the same view, once
            // through this cast and once through rootView_.
            return new PortalItemBinding((LinearLayout) rootView, badgeView, imageView,
                    rootView_,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
