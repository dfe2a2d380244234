/*
 * Inflates the activity_dialog layout, whose root is a ConstraintLayout, and exposes its single
 * ContentLoadingProgressBar found under the loading_progress_bar ID. Both inflate overloads end in
 * bind, which throws naming that ID if the bar is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingDialogBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ContentLoadingProgressBar loadingProgressBar;

	private LoadingDialogBinding(@NonNull ConstraintLayout rootView,
			@NonNull ContentLoadingProgressBar loadingProgressBar) {
		this.rootView = rootView;
		this.loadingProgressBar = loadingProgressBar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing false and adding the view afterwards keeps parent-based layout params while
		// leaving attachment to the flag; a true flag with a null parent fails in addView.
		View root = inflater.inflate(R.layout.activity_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LoadingDialogBinding bind(@NonNull View rootView) {
		// Stops at the first required child view that is missing and reports its ID.
		int id;
		missingId: {
			id = R.id.loading_progress_bar;
			// The cast throws ClassCastException if a view with this ID exists but is not a
			// ContentLoadingProgressBar.
			ContentLoadingProgressBar loadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progress_bar);
			if (loadingProgressBar == null) {
				break missingId;
			}

			// The root itself must be a ConstraintLayout, otherwise this cast throws.
			return new LoadingDialogBinding((ConstraintLayout) rootView, loadingProgressBar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
