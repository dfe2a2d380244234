/*
 * Binds item_record_list_header, rooted in a ConstraintLayout, to its single TextView under the
 * textView ID. inflate exists only in the parent-taking form: it inflates without attaching, adds
 * the view when asked, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordListHeaderBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView textView;

	private RecordListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
		this.rootView = rootView;
		this.textView = textView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RecordListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Parent may be null only when attachToParent is false; otherwise addView below throws
		// NullPointerException.
		View root = inflater.inflate(R.layout.item_record_list_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RecordListHeaderBinding bind(@NonNull View rootView) {
		// Stops at the first required child view that is missing and reports its ID.
		int id;
		missingId: {
			id = R.id.textView;
			// A view under this ID that is not a TextView or subclass makes the cast throw
			// ClassCastException instead of reaching the missing-ID path.
			TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
			if (textView == null) {
				break missingId;
			}

			return new RecordListHeaderBinding((ConstraintLayout) rootView, textView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
