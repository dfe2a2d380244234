/*
 * Wraps the general coop-store offer fragment layout: two EditTexts, two TextViews and a save
 * Button under a ConstraintLayout root. bind resolves all five children or throws, and both
 * inflate overloads route the new root through bind, so a returned binding holds a non-null
 * reference to each view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

 // FRAGMENT_COOP_STORE_GENERAL_OFFER 프래그먼트
public final class CoopStoreGeneralOfferBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final EditText offerContentEditText;

	public final TextView offerContentTextView;

	public final EditText offerTitleEditText;

	public final TextView offerTitleTextView;

	public final Button saveButton;

	private CoopStoreGeneralOfferBinding(ConstraintLayout rootView, EditText offerContentEditText, TextView offerContentTextView, EditText offerTitleEditText, TextView offerTitleTextView, Button saveButton) {
		this.rootView = rootView;
		this.offerContentEditText = offerContentEditText;
		this.offerContentTextView = offerContentTextView;
		this.offerTitleEditText = offerTitleEditText;
		this.offerTitleTextView = offerTitleTextView;
		this.saveButton = saveButton;
	}

	/**
	 * Lookups run in a fixed order and the first null ends the chain, so if offerTitleEditText and
	 * saveButton are both missing, only offerTitleEditText is reported.
	 */
	public static CoopStoreGeneralOfferBinding bind(View view) {
		int id;
		id = R.id.offerContentEditText;
		EditText offerContentEditText = ViewBindings.findChildViewById(view, R.id.offerContentEditText);
		if (offerContentEditText != null) {
			id = R.id.offerContentTextView;
			TextView offerContentTextView = ViewBindings.findChildViewById(view, R.id.offerContentTextView);
			if (offerContentTextView != null) {
				id = R.id.offerTitleEditText;
				EditText offerTitleEditText = ViewBindings.findChildViewById(view, R.id.offerTitleEditText);
				if (offerTitleEditText != null) {
					id = R.id.offerTitleTextView;
					TextView offerTitleTextView = ViewBindings.findChildViewById(view, R.id.offerTitleTextView);
					if (offerTitleTextView != null) {
						id = R.id.saveButton;
						Button saveButton = ViewBindings.findChildViewById(view, R.id.saveButton);
						if (saveButton != null) {
							// The root is cast only after every child is found, so a root that is
							// not a ConstraintLayout throws ClassCastException rather than the
							// missing-view error.
							return new CoopStoreGeneralOfferBinding((ConstraintLayout) view, offerContentEditText, offerContentTextView, offerTitleEditText, offerTitleTextView, saveButton);
						}
					}
				}
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static CoopStoreGeneralOfferBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static CoopStoreGeneralOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false lets parent supply layout parameters while the call still
		// returns the layout's own root, which bind needs; the manual addView then attaches it, so
		// parent must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_coop_store_general_offer, parent, false);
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
