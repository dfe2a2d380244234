/*
 * Wraps an already inflated service-fee row, holding its LinearLayout root and its one required
 * text view; bind is the only way to get an instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

public final class ItemPaymentDetailServiceFeeBinding implements ViewBinding {
	/**
	 * Returned by getRoot; it is the same view that bind was given.
	 */
	private final LinearLayout rootView;

	public final TextView tvContent;

	private ItemPaymentDetailServiceFeeBinding(LinearLayout rootView, TextView tvContent) {
		this.rootView = rootView;
		this.tvContent = tvContent;
	}

	/**
	 * Only tvContent is required. There is no inflate here, so callers pass an already inflated
	 * view, and its root must be a LinearLayout or the cast below throws.
	 */
	public static ItemPaymentDetailServiceFeeBinding bind(View view) {

		TextView tvContent = ViewBindings.findChildViewById(view, R.id.tvContent);

		// A missing tvContent fails at once, with the resource's full name in the message, rather
		// than leaving a null field for later.
		if (tvContent == null) {
			String missingId = view.getResources().getResourceName(R.id.tvContent);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		return new ItemPaymentDetailServiceFeeBinding((LinearLayout) view, tvContent);
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
