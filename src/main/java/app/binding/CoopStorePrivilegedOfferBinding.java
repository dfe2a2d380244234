/*
 * Wraps the privileged coop-store offer fragment layout, which has fifteen required views under a
 * ConstraintLayout root: the same offer title, offer content and save button ids as the general
 * offer binding, plus two ConstraintLayout Groups, four available-community text views, a memo
 * title, content and two dividers, and a phone text view. bind resolves them all or throws,
 * inflate builds the layout and routes its root through bind, and getRoot returns the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

 // FRAGMENT_COOP_STORE_PRIVILEGED_OFFER 프래그먼트
public final class CoopStorePrivilegedOfferBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	/**
	 * A ConstraintLayout Group applies its visibility setting to the views it references, so one
	 * call can show or hide a set of views together; which views it references is set in the
	 * layout.
	 */
	public final Group availableCommunityGroup;

	public final TextView availableCommunityMoreTextView;

	public final TextView availableCommunityTextView;

	public final TextView availableCommunityTitleTextView;

	/**
	 * Typed as plain View, so only View methods can be used on it without a cast.
	 */
	public final View memoBottomDivider;

	public final TextView memoContentTextView;

	public final Group memoGroup;

	public final TextView memoTitleTextView;

	public final View memoTopDivider;

	public final EditText offerContentEditText;

	public final TextView offerContentTextView;

	public final EditText offerTitleEditText;

	public final TextView offerTitleTextView;

	public final TextView phoneTextView;

	public final Button saveButton;

	private CoopStorePrivilegedOfferBinding(ConstraintLayout rootView, Group availableCommunityGroup, TextView availableCommunityMoreTextView, TextView availableCommunityTextView, TextView availableCommunityTitleTextView, View memoBottomDivider, TextView memoContentTextView, Group memoGroup, TextView memoTitleTextView, View memoTopDivider, EditText offerContentEditText, TextView offerContentTextView, EditText offerTitleEditText, TextView offerTitleTextView, TextView phoneTextView, Button saveButton) {
		this.rootView = rootView;
		this.availableCommunityGroup = availableCommunityGroup;
		this.availableCommunityMoreTextView = availableCommunityMoreTextView;
		this.availableCommunityTextView = availableCommunityTextView;
		this.availableCommunityTitleTextView = availableCommunityTitleTextView;
		this.memoBottomDivider = memoBottomDivider;
		this.memoContentTextView = memoContentTextView;
		this.memoGroup = memoGroup;
		this.memoTitleTextView = memoTitleTextView;
		this.memoTopDivider = memoTopDivider;
		this.offerContentEditText = offerContentEditText;
		this.offerContentTextView = offerContentTextView;
		this.offerTitleEditText = offerTitleEditText;
		this.offerTitleTextView = offerTitleTextView;
		this.phoneTextView = phoneTextView;
		this.saveButton = saveButton;
	}

	/**
	 * The lookups run in alphabetical id order, and that order decides which view a failure
	 * reports: id is set just before each lookup, so the exception names the first null. For
	 * example, if memoGroup and phoneTextView are both absent, the chain stops at memoGroup, the
	 * seventh lookup, and only that name appears in the message.
	 */
	public static CoopStorePrivilegedOfferBinding bind(View view) {
		int id;
		id = R.id.availableCommunityGroup;
		// findChildViewById is generic, so the cast to the declared type happens at this
		// assignment; a view with this id but a different class throws ClassCastException here
		// instead of being reported as missing.
		Group availableCommunityGroup = ViewBindings.findChildViewById(view, R.id.availableCommunityGroup);
		if (availableCommunityGroup != null) {
			id = R.id.availableCommunityMoreTextView;
			TextView availableCommunityMoreTextView = ViewBindings.findChildViewById(view, R.id.availableCommunityMoreTextView);
			if (availableCommunityMoreTextView != null) {
				id = R.id.availableCommunityTextView;
				TextView availableCommunityTextView = ViewBindings.findChildViewById(view, R.id.availableCommunityTextView);
				if (availableCommunityTextView != null) {
					id = R.id.availableCommunityTitleTextView;
					TextView availableCommunityTitleTextView = ViewBindings.findChildViewById(view, R.id.availableCommunityTitleTextView);
					if (availableCommunityTitleTextView != null) {
						id = R.id.memoBottomDivider;
						View memoBottomDivider = ViewBindings.findChildViewById(view, R.id.memoBottomDivider);
						if (memoBottomDivider != null) {
							id = R.id.memoContentTextView;
							TextView memoContentTextView = ViewBindings.findChildViewById(view, R.id.memoContentTextView);
							if (memoContentTextView != null) {
								id = R.id.memoGroup;
								Group memoGroup = ViewBindings.findChildViewById(view, R.id.memoGroup);
								if (memoGroup != null) {
									id = R.id.memoTitleTextView;
									TextView memoTitleTextView = ViewBindings.findChildViewById(view, R.id.memoTitleTextView);
									if (memoTitleTextView != null) {
										id = R.id.memoTopDivider;
										View memoTopDivider = ViewBindings.findChildViewById(view, R.id.memoTopDivider);
										if (memoTopDivider != null) {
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
															id = R.id.phoneTextView;
															TextView phoneTextView = ViewBindings.findChildViewById(view, R.id.phoneTextView);
															if (phoneTextView != null) {
																id = R.id.saveButton;
																Button saveButton = ViewBindings.findChildViewById(view, R.id.saveButton);
																if (saveButton != null) {
																	// Reached only when all fifteen lookups are
																	// non-null; the root cast runs last, so a wrong root
																	// type shows up as ClassCastException after every
																	// child check has passed.
																	return new CoopStorePrivilegedOfferBinding((ConstraintLayout) view, availableCommunityGroup, availableCommunityMoreTextView, availableCommunityTextView, availableCommunityTitleTextView, memoBottomDivider, memoContentTextView, memoGroup, memoTitleTextView, memoTopDivider, offerContentEditText, offerContentTextView, offerTitleEditText, offerTitleTextView, phoneTextView, saveButton);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the last id tried into its full package:type/entry name, which is
		// appended to the fixed prefix of the NullPointerException message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static CoopStorePrivilegedOfferBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static CoopStorePrivilegedOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// parent is used only for layout parameters during inflation; attaching separately keeps
		// the returned view as the layout root that bind casts, and a true attachToParent needs a
		// non-null parent.
		View root = inflater.inflate(R.layout.fragment_coop_store_privileged_offer, parent, false);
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
