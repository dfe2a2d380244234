/*
 * Binds fragment_post_manage, a RelativeLayout root, to its edit Button and posts RecyclerView.
 * The no-parent inflate passes null and false to the full form, which inflates, optionally
 * attaches and then calls bind; bind resolves editButton before postsRecyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostManageBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final Button editButton;

	@NonNull
	public final RecyclerView postsRecyclerView;

	private PostManageBinding(@NonNull RelativeLayout rootView, @NonNull Button editButton,
			@NonNull RecyclerView postsRecyclerView) {
		this.rootView = rootView;
		this.editButton = editButton;
		this.postsRecyclerView = postsRecyclerView;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PostManageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PostManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent, when given, only supplies layout params here; attachment happens in the
		// explicit addView, which needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_post_manage, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PostManageBinding bind(@NonNull View rootView) {
		// Stops at the first required child view that is missing and reports its ID.
		int id;
		missingId: {
			id = R.id.editButton;
			Button editButton = (Button) ViewBindings.findChildViewById(rootView, R.id.editButton);
			if (editButton == null) {
				break missingId;
			}

			id = R.id.postsRecyclerView;
			// If both views are missing, only editButton is reported, because its check runs first
			// and breaks out.
			RecyclerView postsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.postsRecyclerView);
			if (postsRecyclerView == null) {
				break missingId;
			}

			// The RelativeLayout cast is checked last, so a root of another type yields
			// ClassCastException rather than the missing-ID error.
			return new PostManageBinding((RelativeLayout) rootView, editButton, postsRecyclerView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
