/*
 * Wraps the PDF list-item layout, whose RelativeLayout root also serves as the container field,
 * with a description text view, an image view and a title text view beneath it. Only the
 * three-argument inflate exists, so callers always pass a parent and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

 // ITEM_VIEW_PDF 항목
public final class ItemViewPdfBinding implements ViewBinding {
	private final RelativeLayout rootView;

	public final RelativeLayout container;

	public final TextView descTextView;

	public final ImageView pdfImageView;

	public final TextView titleTextView;

	private ItemViewPdfBinding(RelativeLayout rootView, RelativeLayout container, TextView descTextView, ImageView pdfImageView, TextView titleTextView) {
		this.rootView = rootView;
		this.container = container;
		this.descTextView = descTextView;
		this.pdfImageView = pdfImageView;
		this.titleTextView = titleTextView;
	}

	public static ItemViewPdfBinding bind(View view) {
		int id;
		// The root is cast before any lookup, so a root that is not a RelativeLayout fails with
		// ClassCastException before any child is checked; the cast result becomes both rootView
		// and container.
		RelativeLayout container = (RelativeLayout) view;
		id = R.id.descTextView;
		TextView descTextView = ViewBindings.findChildViewById(view, R.id.descTextView);
		if (descTextView != null) {
			id = R.id.pdfImageView;
			ImageView pdfImageView = ViewBindings.findChildViewById(view, R.id.pdfImageView);
			if (pdfImageView != null) {
				id = R.id.titleTextView;
				TextView titleTextView = ViewBindings.findChildViewById(view, R.id.titleTextView);
				if (titleTextView != null) {
					return new ItemViewPdfBinding(container, container, descTextView, pdfImageView, titleTextView);
				}
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static ItemViewPdfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating detached and then adding manually keeps parent's layout parameters while
		// returning the item root that bind expects; parent may be null only when attachToParent
		// is false.
		View root = inflater.inflate(R.layout.item_view_pdf, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}
}
