/*
 * Builds a typed holder for the activity_community_repair layout. inflate creates the view tree
 * and hands its root to bind, which looks up the tab bar, the included toolbar and the pager in
 * turn. bind throws a NullPointerException naming the first view it cannot find. The included
 * toolbar is bound by ToolbarTitleBinding, so that binding checks the toolbar's own required views
 * during the same call. Instances come only from bind, so every field of a returned binding is
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norladex.communityPlus.R;

/**
 * Binds a ConstraintLayout layout with a TabLayout, a ViewPager2 and a nested toolbar binding.
 */
public final class ActivityCommunityRepairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabs;

    /**
     * A nested binding rather than a plain view, built from the view found under R.id.toolbar.
     */
    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private: bind is the only caller, and it calls the constructor only after every lookup has
     * succeeded.
     */
    private ActivityCommunityRepairBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
        @NonNull ToolbarTitleBinding toolbar, @NonNull ViewPager2 viewPager) {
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
    public static ActivityCommunityRepairBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommunityRepairBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root itself. With true, it would return the
        // parent and bind would search the wrong root. A null parent with attachToParent true
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_community_repair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommunityRepairBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break to the single error path below instead
        // of repeating the throw.
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar is bound right after its lookup, so any exception from
            // ToolbarTitleBinding.bind surfaces before viewPager is checked.
            ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Any other root type throws ClassCastException
            // here, after all lookups have passed.
            return new ActivityCommunityRepairBinding((ConstraintLayout) rootView, tabs, binding_toolbar,
                    viewPager);
        }
        // Reached only by break. id still names the first view found missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name. If only the pager is absent, for example, it
        // ends in id/viewPager.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
