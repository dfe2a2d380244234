/*
 * Binds the activity_read_only_term layout, exposing a button, lawTextView and the included
 * toolbar as a nested ToolbarBinding. The one-argument inflate builds a detached tree and the
 * three-argument one can attach it; both delegate to bind. bind checks button, lawTextView and
 * then toolbar, and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class ReadOnlyTermBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView lawTextView;

    /**
     * A nested binding, so the toolbar's children are reached through this field rather than by id
     * lookups on the root.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    private ReadOnlyTermBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                                @NonNull TextView lawTextView, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.lawTextView = lawTextView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadOnlyTermBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the tree detached and its root layout attributes unresolved until
        // some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadOnlyTermBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the returned root is this layout, not parent.
        View root = inflater.inflate(R.layout.activity_read_only_term, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadOnlyTermBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.lawTextView;
            TextView lawTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lawTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because it is passed whole to ToolbarBinding.bind, and
            // checked for null first so that call never gets null.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Toolbar comes last in this binding, so ToolbarBinding.bind runs only after button
            // and lawTextView are known to exist.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // Casting the root requires it to be a ConstraintLayout.
            return new ReadOnlyTermBinding((ConstraintLayout) rootView, button, lawTextView,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
