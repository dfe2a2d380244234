/*
 * Shows a cancelable dialog with a payment's order number and the author, text and time of its
 * latest paid memo. Both buttons log an analytics event and dismiss the dialog; only the OK button
 * also runs the callback from setOnOkClicked, which does nothing by default.
 */
package com.norladex.cloudCommunity.dialog

import android.app.Dialog
import android.content.Context
import analytics.GaTrackHelper
import app.binding.DialogPaymentMemoRemindBinding
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat

class PaymentDialog(payment: Payment, context: Context) :
    Dialog(context, R.style.communityDialog) {
    private var binding: DialogPaymentMemoRemindBinding
    private var onOkClicked: () -> Unit = {
        //no-op
    }

    init {
        binding = DialogPaymentMemoRemindBinding.inflate(layoutInflater)

        setCancelable(true)

        // The !! throws when the payment has no latest paid memo, so this dialog must only be
        // built for payments that have one.
        payment.latestPaidMemo!!.let { memo ->
            binding.paymentNoTextView.text = payment.orderNo
            binding.memoUserTextView.text = memo.user.nickname
            binding.memoContentTextView.text = memo.content
            binding.memoDateTextView.text = memo.formattedTime

            binding.cancelButton.setOnClickListener {
                GaTrackHelper.logUserActionByFunc(context, "mfp_ok_go_to_play_click")
                dismiss()
            }
            binding.okButton.setOnClickListener {
                GaTrackHelper.logUserActionByFunc(context, "mfp_cancel_click")
                onOkClicked()
                dismiss()
            }
        }

        window?.run{
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_white_color_round))
        }
        setContentView(binding.root)
    }

    /**
     * The OK listener reads this field when clicked, so it can be set after the dialog is built.
     */
    fun setOnOkClicked(onOkClicked: () -> Unit){
        this.onOkClicked = onOkClicked
    }
}
