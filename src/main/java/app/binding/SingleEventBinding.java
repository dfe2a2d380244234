/*
 * Binds fragment_single_event, a ConstraintLayout root holding a RecyclerView and a toolbar. The
 * toolbar is not kept as a raw view: bind finds it by ID and wraps it in a nested
 * ToolbarTitleBinding, so callers reach its contents through that binding. inflate, with or
 * without a parent, inflates, optionally attaches and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleEventBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Nested binding built from the view found under the toolbar ID in this layout.
	 */
	@NonNull
	public final ToolbarTitleBinding toolbar;

	private SingleEventBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
			@NonNull ToolbarTitleBinding toolbar) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SingleEventBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SingleEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_single_event, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SingleEventBinding bind(@NonNull View rootView) {
		// Stops at the first required child view that is missing and reports its ID.
		int id;
		missingId: {
			id = R.id.recyclerView;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.toolbar;
			// Looked up as plain View with no cast, since only ToolbarTitleBinding.bind below
			// interprets it.
			View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
			if (toolbar == null) {
				break missingId;
			}
			// Runs only after the toolbar view was found; any exception it throws propagates
			// straight out instead of through the missing-ID message here.
			ToolbarTitleBinding binding_toolbar = ToolbarTitleBinding.bind(toolbar);

			return new SingleEventBinding((ConstraintLayout) rootView, recyclerView, binding_toolbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
