/*
 * Binds the item_view_debug_log layout, exposing its four text views (apiTextView, bodyTextView,
 * dateTextView, requestIdTextView) as typed fields on a ConstraintLayout root. Only the
 * three-argument inflate is offered, so callers always pass a parent, or null, and choose whether
 * to attach. inflate then delegates to bind, which looks the four views up in order and throws on
 * the first absent one. No instance exists unless all four were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class DebugLogItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView apiTextView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView requestIdTextView;

    /**
     * Private so the only way in is bind, which has already checked every view non-null.
     */
    private DebugLogItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TextView apiTextView, @NonNull TextView bodyTextView,
                                @NonNull TextView dateTextView,
                                @NonNull TextView requestIdTextView) {
        this.rootView = rootView;
        this.apiTextView = apiTextView;
        this.bodyTextView = bodyTextView;
        this.dateTextView = dateTextView;
        this.requestIdTextView = requestIdTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugLogItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the call returns the inflated item root, not parent; parent
        // only contributes LayoutParams here.
        View root = inflater.inflate(R.layout.item_view_debug_log, parent, false);
        // Passing true requires a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugLogItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run apiTextView, bodyTextView, dateTextView, requestIdTextView. The first null
        // jumps past the return, so with dateTextView and requestIdTextView both absent the
        // message names only dateTextView.
        missingId: {
            id = R.id.apiTextView;
            TextView apiTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (apiTextView == null) {
                break missingId;
            }

            id = R.id.bodyTextView;
            TextView bodyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyTextView == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.requestIdTextView;
            TextView requestIdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (requestIdTextView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; another root type throws ClassCastException
            // here after all four lookups succeeded.
            return new DebugLogItemBinding((ConstraintLayout) rootView, apiTextView, bodyTextView,
                    dateTextView, requestIdTextView);
        }
        // Reached only through a break, so id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
