/*
 * Binds the village list screen activity_village_list, a ConstraintLayout holding a toolbar and a
 * RecyclerView. Callers either inflate through one of the two inflate overloads or pass an
 * inflated root to bind. bind wraps the toolbar view in a ToolbarTitleBinding, then finds the
 * RecyclerView, and throws a NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class VillageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarTitleBinding toolbar;

    @NonNull
    public final RecyclerView villageListRecyclerView;

    private VillageListBinding(@NonNull ConstraintLayout rootView,
        @NonNull ToolbarTitleBinding toolbar,
        @NonNull RecyclerView villageListRecyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.villageListRecyclerView = villageListRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VillageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the new root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VillageListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than parent; a true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_village_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VillageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Built before the RecyclerView lookup, so an exception from the toolbar's own bind is
            // thrown even when villageListRecyclerView is also missing.
            ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

            id = R.id.villageListRecyclerView;
            RecyclerView villageListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (villageListRecyclerView == null) {
                break missingId;
            }

            return new VillageListBinding((ConstraintLayout) rootView, binding_toolbar,
                    villageListRecyclerView);
        }
        // Example: with the toolbar present but no villageListRecyclerView, id is
        // R.id.villageListRecyclerView here, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
