/*
 * Wraps the fragment_camera_permission layout so callers get its camera image, close image,
 * request text and request button as typed fields instead of looking each one up by id. Both
 * inflate overloads end in bind. bind finds each child under the root, stops at the first absent
 * one and reports it by resource name. Otherwise it builds one instance whose fields never change.
 * The root view is kept private and handed back through getRoot, the method the ViewBinding
 * interface requires.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class CameraPermissionBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, which can promise a ConstraintLayout because bind casts the
     * root to that type before construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cameraImageView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView permissionRequestText;

    @NonNull
    public final Button requestPermissionButton;

    /**
     * Private so that instances come only from bind, after every view passed in has been checked
     * non-null.
     */
    private CameraPermissionBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView cameraImageView,
                                    @NonNull ImageView closeImageView,
                                    @NonNull TextView permissionRequestText,
                                    @NonNull Button requestPermissionButton) {
        this.rootView = rootView;
        this.cameraImageView = cameraImageView;
        this.closeImageView = closeImageView;
        this.permissionRequestText = permissionRequestText;
        this.requestPermissionButton = requestPermissionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the tree stays detached, and the root's XML layout attributes get no
        // container to turn them into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is fixed to false so parent only supplies LayoutParams and the call returns the
        // inflated root rather than parent; attaching, when asked, is done separately by addView
        // below.
        View root = inflater.inflate(R.layout.fragment_camera_permission, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraPermissionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Any missing view breaks out of this labeled block to the error path, skipping the
        // constructor, so only a complete set reaches the return. Views are checked in a fixed
        // order: if both permissionRequestText and requestPermissionButton are absent, the error
        // names permissionRequestText and the button is never looked up.
        missingId: {
            id = R.id.cameraImageView;
            ImageView cameraImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cameraImageView == null) {
                break missingId;
            }

            id = R.id.closeImageView;
            ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.permissionRequestText;
            TextView permissionRequestText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionRequestText == null) {
                break missingId;
            }

            id = R.id.requestPermissionButton;
            Button requestPermissionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (requestPermissionButton == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; any other type makes this cast throw
            // ClassCastException rather than the missing-view error.
            return new CameraPermissionBinding((ConstraintLayout) rootView, cameraImageView,
                    closeImageView, permissionRequestText, requestPermissionButton);
        }
        // Turns the numeric id left by the failed lookup into its resource name, so the message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
