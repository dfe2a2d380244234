/*
 * Binds the edit_service_activity layout, exposing a TabLayout, a ViewPager2 and the included
 * toolbar, the last wrapped in its own ToolbarBinding. The one-argument inflate builds a detached
 * tree and the three-argument one can attach it; both end in bind. bind resolves tabs, toolbar and
 * viewPager in that order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class EditServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabs;

    /**
     * A nested binding rather than a raw view, so the toolbar's own children are reached through
     * this field.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    private EditServiceBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
                               @NonNull ToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditServiceBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the returned root is the inflated layout; any attaching
        // happens below through addView.
        View root = inflater.inflate(R.layout.edit_service_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditServiceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because it is handed whole to ToolbarBinding.bind; the null
            // check comes first so that call only ever receives a found view.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This runs before viewPager is looked up, so anything ToolbarBinding.bind throws
            // surfaces ahead of a missing viewPager.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting the root requires it to be a ConstraintLayout.
            return new EditServiceBinding((ConstraintLayout) rootView, tabs, binding_toolbar,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
