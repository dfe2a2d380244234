/*
 * Shows a Payment's order number and its latest paid memo (nickname, content, time) in a
 * cancelable two-button dialog. Each button logs a tracking event and dismisses. onOkClicked runs
 * only from onCancelClick, which the OK button triggers.
 */
package com.norladex.cloudCommunity.dialog

import android.app.Dialog
import android.content.Context
import androidx.core.content.ContextCompat
import analytics.GaTrackHelper
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.model.payment.Payment
import app.binding.DialogPaymentMemoRemindBinding

class PaymentMemoRemindDialog(payment: Payment, context: Context) : Dialog(context, R.style.AppTheme_CustomDialog) {

    private val binding = DialogPaymentMemoRemindBinding.inflate(layoutInflater)
    /**
     * Defaults to a no-op; assign it before the user can tap OK.
     */
    var onOkClicked: () -> Unit = {}

    init {
        setCancelable(true)
        val latestPaidMemo = payment.latestPaidMemo
        binding.apply {
            paymentNoTextView.text = payment.orderNo
            memoUserTextView.text = latestPaidMemo.user.nickname
            memoContentTextView.text = latestPaidMemo.content
            memoDateTextView.text = latestPaidMemo.time
            cancelButton.setOnClickListener { this@PaymentMemoRemindDialog.onGoToPlayClick(context) }
            okButton.setOnClickListener { this@PaymentMemoRemindDialog.onCancelClick(context) }
        }
        window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.toll_price_filter_btn_bg))
        setContentView(binding.root)
    }

    private fun onCancelClick(context: Context) {
        GaTrackHelper.logUserActionByFunc(context, "mfp_cancel_click")
        onOkClicked.invoke()
        dismiss()
    }

    /**
     * Wired to the cancel button; it logs and dismisses without running onOkClicked.
     */
    private fun onGoToPlayClick(context: Context) {
        GaTrackHelper.logUserActionByFunc(context, "mfp_ok_go_to_play_click")
        dismiss()
    }
}
