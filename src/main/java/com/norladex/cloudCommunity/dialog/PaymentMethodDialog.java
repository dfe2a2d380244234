/*
 * Shows a cancelable list of payment methods built from name strings and hands the tapped method's
 * enum value to a listener. Each string is mapped to a PaymentMethodType constant, turned into a
 * styled text row and added to the inherited container. The cancel button and the root view both
 * dismiss without a selection.
 */
package com.norladex.cloudCommunity.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norladex.cloudCommunity.payment.domain.Payment;
import com.norladex.cloudCommunity.payment.domain.Payment.PaymentMethodType;
import com.norladex.communityPlus.R;

import app.ui.dialog.PostTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodDialog extends PostTypeDialog {

    /**
     * Holds constant names of PaymentMethodType, each of which must match a constant exactly,
     * since valueOf throws IllegalArgumentException otherwise.
     */
    private List<String> paymethodsArray = new ArrayList<String>();
    private OnPaymentMethodSelectedListener refreshInterface;

    public PaymentMethodDialog(Context context) {
        super(context);
    }

    public PaymentMethodDialog(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }

    public PaymentMethodDialog(Context context, List<String> paymethodsArray,
                               OnPaymentMethodSelectedListener refreshInterface2) {
        // Only this constructor stores a list and listener; the other two leave an empty list and
        // a null listener, so the dialog shows no options.
        super(context, R.style.Custom2Dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.refreshInterface = refreshInterface2;
        this.paymethodsArray = paymethodsArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_post_type);
        super.onCreate(savedInstanceState);
        setCancelable(true);
        bindViews();
        populatePaymentMethods();
        onPrepared();
    }

    /**
     * Empty hook called after the rows exist; a subclass can override it to adjust the built
     * views.
     */
    public void onPrepared() {
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRootClick(View v) {
        dismiss();
    }

    public void populatePaymentMethods() {
        cancelButton.setOnClickListener((view) -> onCancelClick(view));

        rootView.setOnClickListener((view) -> onRootClick(view));
        postTypeTextView.setText(getStringById(R.string.dialg_payment_title));
        // Clears earlier rows so a rebuild does not duplicate options.
        typeContainer.removeAllViews();

        for (int i = 0; i < paymethodsArray.size(); i++) {
            PaymentMethodType paymentMethodType = Payment.PaymentMethodType.valueOf(paymethodsArray.get(i));
            String optionString = paymentMethodType.getText();
            TextView optionTextView = new TextView(context);
            optionTextView.setGravity(Gravity.CENTER);
            // The separator line background goes on every row but the first.
            if (i != 0) {
                optionTextView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_post_type_dialog_line));
            }
            optionTextView.setText(optionString);
            optionTextView.setTextSize(20);
            optionTextView.setPadding(0, 40, 0, 40);
            optionTextView.setTextColor(getContext().getResources().getColor(R.color.blue_light_color));
            optionTextView.setTag(paymentMethodType.type);
            optionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap does nothing and the dialog stays open; with one, the
                    // listener runs before dismiss.
                    if (refreshInterface != null) {
                        refreshInterface.onPaymentMethodSelected(paymentMethodType);
                        dismiss();
                    }
                }
            });
            typeContainer.addView(optionTextView);
        }
    }


    public interface OnPaymentMethodSelectedListener {
        public void onPaymentMethodSelected(PaymentMethodType paymentMethodType);
    }
}
