/*
 * Turns the view tree of R.layout.activity_add_edit_village_post into typed fields. inflate and
 * inflateAndAttach inflate the layout and pass the result to bind. bind looks up each required
 * child by id, builds the nested toolbar binding along the way, and hands everything to the
 * private constructor. If a lookup finds nothing, bind throws a NullPointerException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Holds the views of R.layout.activity_add_edit_village_post. toolbar is not a View field but a
 * Toolbar2Binding built over the view with that id, so the toolbar's inner views are reached
 * through it.
 */
public final class AddEditVillagePostBinding implements ViewBinding {
    /**
     * This is the same view that was passed to bind, cast to ConstraintLayout. getRoot hands it
     * back so callers can place it in a window or a parent.
     */
    private final ConstraintLayout rootView;

    public final EditText contentEditText;

    public final GridView photosGridView;

    public final Toolbar2Binding toolbar;

    public final RelativeLayout uploadImageBtnContainer;

    public final ImageView uploadImageView;

    public final TextView villagePostTextView;

    /**
     * Private, so instances come only from bind, which calls it once every lookup has returned a
     * view. It stores the references as given and checks nothing itself.
     */
    private AddEditVillagePostBinding(ConstraintLayout rootView, EditText contentEditText,
            GridView photosGridView, Toolbar2Binding toolbar,
            RelativeLayout uploadImageBtnContainer, ImageView uploadImageView,
            TextView villagePostTextView) {
        this.rootView = rootView;
        this.contentEditText = contentEditText;
        this.photosGridView = photosGridView;
        this.toolbar = toolbar;
        this.uploadImageBtnContainer = uploadImageBtnContainer;
        this.uploadImageView = uploadImageView;
        this.villagePostTextView = villagePostTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks ids in a fixed order and writes each one into id before its lookup. The first null
     * result drops out of the labeled block with id still holding that view's id, and the code
     * after the block reports it. Example: if photosGridView is absent, contentEditText is found,
     * the grid lookup returns null, and the message names photosGridView.
     */
    public static AddEditVillagePostBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contentEditText;
            EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
            if (contentEditText != null) {
                id = R.id.photosGridView;
                GridView photosGridView = ViewBindings.findChildViewById(rootView, id);
                if (photosGridView != null) {
                    id = R.id.toolbar;
                    View toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // Any failure inside Toolbar2Binding.bind propagates from here, before
                        // uploadImageBtnContainer and the later views are checked.
                        Toolbar2Binding binding2Toolbar = Toolbar2Binding.bind(toolbar);
                        id = R.id.uploadImageBtnContainer;
                        RelativeLayout uploadImageBtnContainer = ViewBindings.findChildViewById(rootView, id);
                        if (uploadImageBtnContainer != null) {
                            id = R.id.uploadImageView;
                            ImageView uploadImageView = ViewBindings.findChildViewById(rootView, id);
                            if (uploadImageView != null) {
                                id = R.id.villagePostTextView;
                                TextView villagePostTextView = ViewBindings.findChildViewById(rootView, id);
                                if (villagePostTextView != null) {
                                    // Reached only when all six lookups succeed. If rootView is
                                    // not a ConstraintLayout, the cast throws ClassCastException
                                    // rather than the missing-view exception.
                                    return new AddEditVillagePostBinding((ConstraintLayout) rootView, contentEditText, photosGridView, binding2Toolbar, uploadImageBtnContainer, uploadImageView, villagePostTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable id name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AddEditVillagePostBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater creates no LayoutParams from the root element's layout
        // attributes.
        return inflateAndAttach(inflater, null, false);
    }

    public static AddEditVillagePostBinding inflateAndAttach(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is always false here. A non-null root only supplies LayoutParams for the
        // new view, and attaching is done separately below, before binding.
        View view = inflater.inflate(R.layout.activity_add_edit_village_post, root, false);
        if (attachToRoot) {
            // If attachToRoot is true, root must be non-null, or this call throws a
            // NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }
}
