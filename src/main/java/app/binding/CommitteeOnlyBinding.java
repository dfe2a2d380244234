/*
 * Wraps the committee-only activity layout: bind finds a RecyclerView and a toolbar view under a
 * ConstraintLayout root and builds a nested ToolbarTitleBinding from the toolbar, while inflate
 * creates the layout and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

 // ACTIVITY_COMMITTEE_ONLY 액티비티
public final class CommitteeOnlyBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final RecyclerView recyclerView;

	public final ToolbarTitleBinding toolbar;

	private CommitteeOnlyBinding(ConstraintLayout rootView, RecyclerView recyclerView, ToolbarTitleBinding toolbar) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	public static CommitteeOnlyBinding bind(View view) {
		// id is set to each id just before it is looked up, so when a lookup returns null the
		// exception after the if-chain names that view; with the RecyclerView found but the
		// toolbar missing, id is R.id.toolbar and the message ends with the toolbar's resource
		// name.
		int id;
		id = R.id.recyclerView;
		RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
		if (recyclerView != null) {
			id = R.id.toolbar;
			View toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
			if (toolbar != null) {
				// Any exception thrown by the nested bind propagates out of this method unchanged.
				ToolbarTitleBinding binding1 = ToolbarTitleBinding.bind(toolbar);
				return new CommitteeOnlyBinding((ConstraintLayout) view, recyclerView, binding1);
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static CommitteeOnlyBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static CommitteeOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_committee_only, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
