/*
 * Binds the item_payment layout, whose root is a MaterialCardView, exposing eleven children: eight
 * text views, two image views and a LinearLayout named container. Only the three-argument inflate
 * exists, so callers pass a parent, or null, and decide on attaching. inflate delegates to bind,
 * which checks all eleven ids in a fixed order before any instance is built. A missing view throws
 * NullPointerException naming its resource, so a layout edit that drops or renames any of these
 * ids fails on first bind rather than later when a field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.norladex.communityPlus.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class PaymentItemBinding implements ViewBinding {
    /**
     * Kept private and typed as MaterialCardView, matching the cast bind applies; callers reach it
     * only through getRoot.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView createAtTextView;

    @NonNull
    public final TextView expiredInfoTextView;

    @NonNull
    public final TextView paidDateTextView;

    /**
     * Typed as ImageView, not a CheckBox, so it carries no checked state of its own; any checked
     * look has to come from the image it is given.
     */
    @NonNull
    public final ImageView paymentCheckBox;

    @NonNull
    public final TextView paymentDueTextView;

    @NonNull
    public final TextView paymentNoTextView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView tvMemo;

    /**
     * Private so instances come only from bind. Arguments follow the same order as the fields, so
     * adding a view means changing the field, this signature and bind together.
     */
    private PaymentItemBinding(@NonNull MaterialCardView rootView,
                               @NonNull ImageView arrowImageView, @NonNull LinearLayout container,
                               @NonNull TextView createAtTextView,
                               @NonNull TextView expiredInfoTextView,
                               @NonNull TextView paidDateTextView,
                               @NonNull ImageView paymentCheckBox,
                               @NonNull TextView paymentDueTextView,
                               @NonNull TextView paymentNoTextView, @NonNull TextView priceTextView,
                               @NonNull TextView titleTextView, @NonNull TextView tvMemo) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.container = container;
        this.createAtTextView = createAtTextView;
        this.expiredInfoTextView = expiredInfoTextView;
        this.paidDateTextView = paidDateTextView;
        this.paymentCheckBox = paymentCheckBox;
        this.paymentDueTextView = paymentDueTextView;
        this.paymentNoTextView = paymentNoTextView;
        this.priceTextView = priceTextView;
        this.titleTextView = titleTextView;
        this.tvMemo = tvMemo;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the call returns the card root rather than parent; parent
        // only provides LayoutParams.
        View root = inflater.inflate(R.layout.item_payment, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run from arrowImageView through tvMemo. If titleTextView and tvMemo were both
        // absent, the tenth check breaks out and the message names titleTextView; the eleventh
        // lookup never runs.
        missingId: {
            id = R.id.arrowImageView;
            ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.createAtTextView;
            TextView createAtTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createAtTextView == null) {
                break missingId;
            }

            id = R.id.expiredInfoTextView;
            TextView expiredInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expiredInfoTextView == null) {
                break missingId;
            }

            id = R.id.paidDateTextView;
            TextView paidDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paidDateTextView == null) {
                break missingId;
            }

            id = R.id.paymentCheckBox;
            // The view with this id must be an ImageView or a subclass; a CheckBox is not one, so
            // placing one here would make this cast throw ClassCastException.
            ImageView paymentCheckBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (paymentCheckBox == null) {
                break missingId;
            }

            id = R.id.paymentDueTextView;
            TextView paymentDueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paymentDueTextView == null) {
                break missingId;
            }

            id = R.id.paymentNoTextView;
            TextView paymentNoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paymentNoTextView == null) {
                break missingId;
            }

            id = R.id.priceTextView;
            TextView priceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.tvMemo;
            TextView tvMemo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }

            // The root must be a MaterialCardView; the remaining arguments are passed in
            // constructor order.
            return new PaymentItemBinding((MaterialCardView) rootView, arrowImageView, container,
                    createAtTextView, expiredInfoTextView, paidDateTextView, paymentCheckBox,
                    paymentDueTextView, paymentNoTextView, priceTextView, titleTextView, tvMemo);
        }
        // id still holds whichever lookup returned null, because every exit from the block other
        // than the return is a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
