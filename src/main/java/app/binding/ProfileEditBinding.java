/*
 * Holds typed references to the twenty required child views of a profile-editing layout with a
 * RelativeLayout root: text inputs, InfoRow and AddressInfoRow views, image views, a phone text
 * view, a save button, a title and two nested RelativeLayouts. It has no inflate methods, so
 * callers must inflate the layout themselves and pass the result to bind, which either returns a
 * binding with every field non-null or throws. getRoot returns the same root view that bind
 * received.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.AddressInfoRow;
import com.norladex.cloudCommunity.view.InfoRow;
import com.norladex.communityPlus.R;

public final class ProfileEditBinding implements ViewBinding {
	private final RelativeLayout rootView;

	/**
	 * Each public field is final and set once by the constructor, so binding the views again takes
	 * a new bind call.
	 */
	public final EditText addressEditText;

	public final ImageView addressImageView;

	public final AddressInfoRow addressInfoRow;

	public final ImageView cameraImageView;

	public final ImageView closeImageView;

	/**
	 * Found as a child with the id container, so it is a different view from rootView.
	 */
	public final RelativeLayout container;

	public final EditText emailEditText;

	public final InfoRow emailInfoRow;

	public final EditText nameEditText;

	public final InfoRow nameInfoRow;

	public final EditText nicknameEditText;

	public final InfoRow nicknameInfoRow;

	/**
	 * The phone row is paired with a TextView, while the address, email, name, nickname and
	 * profile-info rows each have a matching EditText.
	 */
	public final InfoRow phoneInfoRow;

	public final TextView phoneTextView;

	public final ImageView profileImageView;

	public final EditText profileInfoEditText;

	public final InfoRow profileInfoRow;

	public final Button saveButton;

	public final TextView titleTextView;

	public final RelativeLayout toolbarContainer;

	/**
	 * Private, so instances come only from bind, which passes the root first and then the children
	 * in the same alphabetical order as the fields.
	 */
	private ProfileEditBinding(RelativeLayout rootView, EditText addressEditText, ImageView addressImageView, AddressInfoRow addressInfoRow, ImageView cameraImageView, ImageView closeImageView, RelativeLayout container, EditText emailEditText, InfoRow emailInfoRow, EditText nameEditText, InfoRow nameInfoRow, EditText nicknameEditText, InfoRow nicknameInfoRow, InfoRow phoneInfoRow, TextView phoneTextView, ImageView profileImageView, EditText profileInfoEditText, InfoRow profileInfoRow, Button saveButton, TextView titleTextView, RelativeLayout toolbarContainer) {
		this.rootView = rootView;
		this.addressEditText = addressEditText;
		this.addressImageView = addressImageView;
		this.addressInfoRow = addressInfoRow;
		this.cameraImageView = cameraImageView;
		this.closeImageView = closeImageView;
		this.container = container;
		this.emailEditText = emailEditText;
		this.emailInfoRow = emailInfoRow;
		this.nameEditText = nameEditText;
		this.nameInfoRow = nameInfoRow;
		this.nicknameEditText = nicknameEditText;
		this.nicknameInfoRow = nicknameInfoRow;
		this.phoneInfoRow = phoneInfoRow;
		this.phoneTextView = phoneTextView;
		this.profileImageView = profileImageView;
		this.profileInfoEditText = profileInfoEditText;
		this.profileInfoRow = profileInfoRow;
		this.saveButton = saveButton;
		this.titleTextView = titleTextView;
		this.toolbarContainer = toolbarContainer;
	}

	/**
	 * Twenty lookups run in alphabetical id order, with id updated before each, so when several
	 * views are absent the message names only the first in that order; for example, missing
	 * closeImageView and saveButton reports closeImageView, the fifth lookup.
	 */
	public static ProfileEditBinding bind(View view) {
		int id;
		id = R.id.addressEditText;
		EditText addressEditText = ViewBindings.findChildViewById(view, R.id.addressEditText);
		if (addressEditText != null) {
			id = R.id.addressImageView;
			ImageView addressImageView = ViewBindings.findChildViewById(view, R.id.addressImageView);
			if (addressImageView != null) {
				id = R.id.addressInfoRow;
				// AddressInfoRow and InfoRow are view classes; the assignment casts the found view
				// to the declared type, so a view with the right id but a different class throws
				// ClassCastException here.
				AddressInfoRow addressInfoRow = ViewBindings.findChildViewById(view, R.id.addressInfoRow);
				if (addressInfoRow != null) {
					id = R.id.cameraImageView;
					ImageView cameraImageView = ViewBindings.findChildViewById(view, R.id.cameraImageView);
					if (cameraImageView != null) {
						id = R.id.closeImageView;
						ImageView closeImageView = ViewBindings.findChildViewById(view, R.id.closeImageView);
						if (closeImageView != null) {
							id = R.id.container;
							// findChildViewById searches the root's descendants, not the root
							// itself, so this id must belong to a view inside the root.
							RelativeLayout container = ViewBindings.findChildViewById(view, R.id.container);
							if (container != null) {
								id = R.id.emailEditText;
								EditText emailEditText = ViewBindings.findChildViewById(view, R.id.emailEditText);
								if (emailEditText != null) {
									id = R.id.emailInfoRow;
									InfoRow emailInfoRow = ViewBindings.findChildViewById(view, R.id.emailInfoRow);
									if (emailInfoRow != null) {
										id = R.id.nameEditText;
										EditText nameEditText = ViewBindings.findChildViewById(view, R.id.nameEditText);
										if (nameEditText != null) {
											id = R.id.nameInfoRow;
											InfoRow nameInfoRow = ViewBindings.findChildViewById(view, R.id.nameInfoRow);
											if (nameInfoRow != null) {
												id = R.id.nicknameEditText;
												EditText nicknameEditText = ViewBindings.findChildViewById(view, R.id.nicknameEditText);
												if (nicknameEditText != null) {
													id = R.id.nicknameInfoRow;
													InfoRow nicknameInfoRow = ViewBindings.findChildViewById(view, R.id.nicknameInfoRow);
													if (nicknameInfoRow != null) {
														id = R.id.phoneInfoRow;
														InfoRow phoneInfoRow = ViewBindings.findChildViewById(view, R.id.phoneInfoRow);
														if (phoneInfoRow != null) {
															id = R.id.phoneTextView;
															TextView phoneTextView = ViewBindings.findChildViewById(view, R.id.phoneTextView);
															if (phoneTextView != null) {
																id = R.id.profileImageView;
																ImageView profileImageView = ViewBindings.findChildViewById(view, R.id.profileImageView);
																if (profileImageView != null) {
																	id = R.id.profileInfoEditText;
																	EditText profileInfoEditText = ViewBindings.findChildViewById(view, R.id.profileInfoEditText);
																	if (profileInfoEditText != null) {
																		id = R.id.profileInfoRow;
																		InfoRow profileInfoRow = ViewBindings.findChildViewById(view, R.id.profileInfoRow);
																		if (profileInfoRow != null) {
																			id = R.id.saveButton;
																			Button saveButton = ViewBindings.findChildViewById(view, R.id.saveButton);
																			if (saveButton != null) {
																				id = R.id.titleTextView;
																				TextView titleTextView = ViewBindings.findChildViewById(view, R.id.titleTextView);
																				if (titleTextView != null) {
																					id = R.id.toolbarContainer;
																					RelativeLayout toolbarContainer = ViewBindings.findChildViewById(view, R.id.toolbarContainer);
																					if (toolbarContainer != null) {
																						// Reached only after all twenty lookups succeed; the
																						// root is cast last, so a root that is not a
																						// RelativeLayout throws ClassCastException even
																						// though every child was found.
																						return new ProfileEditBinding((RelativeLayout) view, addressEditText, addressImageView, addressInfoRow, cameraImageView, closeImageView, container, emailEditText, emailInfoRow, nameEditText, nameInfoRow, nicknameEditText, nicknameInfoRow, phoneInfoRow, phoneTextView, profileImageView, profileInfoEditText, profileInfoRow, saveButton, titleTextView, toolbarContainer);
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
						}
					}
				}
			}
		}
		// id still holds the lookup that returned null; getResourceName turns it into the
		// package:type/entry name appended to the fixed message prefix.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Returns the view passed to bind, already cast to RelativeLayout.
	 */
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}
}
