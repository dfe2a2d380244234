/*
 * Wraps an inflated dialog_confirm2 view tree in typed references to its title, message, button
 * container and OK button. Both inflate overloads inflate the layout, optionally attach it to a
 * parent and then call bind, which resolves each child by ID and either builds the binding or
 * throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmDialogBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootLayout;

	@NonNull
	public final LinearLayout buttonContainer;

	@NonNull
	public final TextView messageTextView;

	@NonNull
	public final MaterialButton okButton;

	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final TextView titleTextView;

	private ConfirmDialogBinding(@NonNull RelativeLayout rootLayout,
			@NonNull LinearLayout buttonContainer, @NonNull TextView messageTextView,
			@NonNull MaterialButton okButton, @NonNull RelativeLayout rootView,
			@NonNull TextView titleTextView) {
		this.rootLayout = rootLayout;
		this.buttonContainer = buttonContainer;
		this.messageTextView = messageTextView;
		this.okButton = okButton;
		this.rootView = rootView;
		this.titleTextView = titleTextView;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is false so the parent, if any, only supplies layout params; the addView
		// below does the attaching, and needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.dialog_confirm2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ConfirmDialogBinding bind(@NonNull View rootView) {
		// Stops at the first required child view that is missing and reports its ID.
		int id;
		missingId: {
			id = R.id.buttonContainer;
			LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buttonContainer);
			if (buttonContainer == null) {
				break missingId;
			}

			id = R.id.messageTextView;
			TextView messageTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageTextView);
			if (messageTextView == null) {
				break missingId;
			}

			id = R.id.okButton;
			MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.okButton);
			if (okButton == null) {
				break missingId;
			}

			// This cast runs before the title lookup, so a root that is not a RelativeLayout
			// throws ClassCastException even if titleTextView exists.
			RelativeLayout rootView0 = (RelativeLayout) rootView;

			id = R.id.titleTextView;
			TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
			if (titleTextView == null) {
				break missingId;
			}

			return new ConfirmDialogBinding((RelativeLayout) rootView, buttonContainer, messageTextView,
					okButton, rootView0, titleTextView);
		}
		// getResourceName returns the package:type/entry form, so a missing okButton gives a
		// message ending in id/okButton.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
