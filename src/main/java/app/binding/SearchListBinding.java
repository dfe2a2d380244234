/*
 * Wraps the search-list activity layout, with a LinearLayout root that holds a cancel text view, a
 * search container, a search input, a search icon image and a tag container. bind resolves all
 * five children or throws, and the inflate overloads create the layout, attach it if asked and
 * route its root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

 // ACTIVITY_SEARCH_LIST 액티비티
public final class SearchListBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final TextView cancelTextView;

	public final RelativeLayout searchContainer;

	public final EditText searchEditText;

	public final ImageView searchImageView;

	public final LinearLayout searchTagsContainer;

	private SearchListBinding(LinearLayout rootView, TextView cancelTextView, RelativeLayout searchContainer, EditText searchEditText, ImageView searchImageView, LinearLayout searchTagsContainer) {
		this.rootView = rootView;
		this.cancelTextView = cancelTextView;
		this.searchContainer = searchContainer;
		this.searchEditText = searchEditText;
		this.searchImageView = searchImageView;
		this.searchTagsContainer = searchTagsContainer;
	}

	/**
	 * id is reassigned before every lookup so the exception names the view whose lookup returned
	 * null; with cancelTextView present but searchContainer missing, the chain stops at the second
	 * check and reports searchContainer.
	 */
	public static SearchListBinding bind(View view) {
		int id;
		id = R.id.cancelTextView;
		TextView cancelTextView = ViewBindings.findChildViewById(view, R.id.cancelTextView);
		if (cancelTextView != null) {
			id = R.id.searchContainer;
			RelativeLayout searchContainer = ViewBindings.findChildViewById(view, R.id.searchContainer);
			if (searchContainer != null) {
				id = R.id.searchEditText;
				EditText searchEditText = ViewBindings.findChildViewById(view, R.id.searchEditText);
				if (searchEditText != null) {
					id = R.id.searchImageView;
					ImageView searchImageView = ViewBindings.findChildViewById(view, R.id.searchImageView);
					if (searchImageView != null) {
						id = R.id.searchTagsContainer;
						LinearLayout searchTagsContainer = ViewBindings.findChildViewById(view, R.id.searchTagsContainer);
						if (searchTagsContainer != null) {
							// The root cast runs only after all five children are found, so a root
							// of another type throws ClassCastException rather than the
							// missing-view exception.
							return new SearchListBinding((LinearLayout) view, cancelTextView, searchContainer, searchEditText, searchImageView, searchTagsContainer);
						}
					}
				}
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static SearchListBinding inflate(LayoutInflater inflater) {
		// Passes a null parent and false, so nothing is attached and no parent supplies layout
		// parameters.
		return inflate(inflater, null, false);
	}

	public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_search_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
