/*
 * Binds an already inflated view tree, rooted in a LinearLayout, to five typed children: a bind
 * button, a card view, an image and two text views. It offers no inflate method, so the caller
 * obtains the root elsewhere and passes it to bind, which checks btnBind, cvNewTag, ivRewardBrand,
 * tvRewardBrandDescription and tvRewardBrandName in that order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardBrandBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final MaterialButton btnBind;

	/**
	 * MaterialCardView extends CardView, and the cast in bind requires the layout to declare this
	 * class or a subclass under cvNewTag.
	 */
	@NonNull
	public final MaterialCardView cvNewTag;

	@NonNull
	public final ImageView ivRewardBrand;

	@NonNull
	public final TextView tvRewardBrandDescription;

	@NonNull
	public final TextView tvRewardBrandName;

	private RewardBrandBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBind,
			@NonNull MaterialCardView cvNewTag, @NonNull ImageView ivRewardBrand,
			@NonNull TextView tvRewardBrandDescription, @NonNull TextView tvRewardBrandName) {
		this.rootView = rootView;
		this.btnBind = btnBind;
		this.cvNewTag = cvNewTag;
		this.ivRewardBrand = ivRewardBrand;
		this.tvRewardBrandDescription = tvRewardBrandDescription;
		this.tvRewardBrandName = tvRewardBrandName;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RewardBrandBinding bind(@NonNull View rootView) {
		// Stops at the first required child view that is missing and reports its ID.
		int id;
		missingId: {
			id = R.id.btnBind;
			// findChildViewById searches the root's descendants, so rootView must be a ViewGroup;
			// any other view makes every lookup null and btnBind is reported.
			MaterialButton btnBind = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnBind);
			if (btnBind == null) {
				break missingId;
			}

			id = R.id.cvNewTag;
			MaterialCardView cvNewTag = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cvNewTag);
			if (cvNewTag == null) {
				break missingId;
			}

			id = R.id.ivRewardBrand;
			ImageView ivRewardBrand = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivRewardBrand);
			if (ivRewardBrand == null) {
				break missingId;
			}

			id = R.id.tvRewardBrandDescription;
			TextView tvRewardBrandDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRewardBrandDescription);
			if (tvRewardBrandDescription == null) {
				break missingId;
			}

			id = R.id.tvRewardBrandName;
			TextView tvRewardBrandName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRewardBrandName);
			if (tvRewardBrandName == null) {
				break missingId;
			}

			// All five lookups succeeded; the LinearLayout cast can still throw ClassCastException
			// if the root has another type.
			return new RewardBrandBinding((LinearLayout) rootView, btnBind, cvNewTag, ivRewardBrand,
					tvRewardBrandDescription, tvRewardBrandName);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
