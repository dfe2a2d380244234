/*
 * Asks whether a payment has been made and returns a memo string through a callback. newInstance
 * checks the pay method, stores it in the arguments and attaches the callback. Each radio choice
 * swaps in a MemoProvider: an empty memo, a fixed text chosen by pay method, or the user's typed
 * text. On OK the current provider produces the memo, which goes to the callback before the dialog
 * dismisses; button clicks and radio choices are also logged as user actions.
 */
package com.norladex.cloudCommunity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogPaymentMemoBinding
import analytics.GaTrackHelper
import androidx.core.content.ContextCompat
import com.norladex.cloudCommunity.view.ButtonEnablingTextWatcher
import callback.EventCallback
import com.norladex.communityPlus.R

class PaymentMemoDialog : DialogFragment() {

    lateinit var binding: DialogPaymentMemoBinding

    /**
     * Assigned only in onRadioChanged, so OK depends on a radio choice having been made first.
     */
    private lateinit var memo: MemoProvider

    private var onResult: EventCallback<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogPaymentMemoBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.cancelButton.setOnClickListener { onCloseClick(it) }
        binding.okButton.setOnClickListener { onOkClick(it) }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRadioChanged(
                group,
                checkedId
            )
        }

        this.dialog
            ?.window
            ?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context!!,
                    R.drawable.bg_white_color_round
                )
            )

        setStyle(STYLE_NO_TITLE, R.style.communityDialog)
        return binding.root
    }

    private fun onCloseClick(view: View) {
        GaTrackHelper.logUserActionByFunc(context, "pmed_ps_close_click")
        dismiss()
    }

    private fun onOkClick(view: View) {
        GaTrackHelper.logUserActionByFunc(context, "pmed_ps_ok_click")
        // A null onResult means OK only logs and dismisses.
        onResult?.invoke(memo.getMemoText())
        dismiss()
    }

    private fun onRadioChanged(radioGroup: RadioGroup, checkedId: Int) {
        // Each choice enables OK here; only the "other" branch disables it again below.
        binding.okButton.isEnabled = true
        when {
            checkedId == binding.notFinish.id -> {
                GaTrackHelper.logUserActionByFunc(context, "pmed_not_yet_paid_click")
                binding.memoEditText.visibility = View.GONE
                memo = EmptyMemo()
            }

            checkedId == binding.finish.id -> {
                GaTrackHelper.logUserActionByFunc(context, "pmed_paid_memo_click")
                binding.memoEditText.visibility = View.GONE
                memo = PaymentMethodMemo(this)
            }

            checkedId == binding.other.id -> {
                GaTrackHelper.logUserActionByFunc(context, "pmed_paid_other_memo_click")
                binding.memoEditText.visibility = View.VISIBLE
                // The button is disabled and a ButtonEnablingTextWatcher given this button is
                // attached to the memo field.
                binding.okButton.isEnabled = false
                binding.memoEditText.addTextChangedListener(ButtonEnablingTextWatcher(binding.okButton))
                memo = CustomMemo(binding)
            }
        }
    }

    companion object {
        const val KEY_PAY_METHOD = "payMethod"
        fun newInstance(payMethod: String, onResult: EventCallback<String>): PaymentMemoDialog {
            val validPayTypes = listOf("remittance", "barcode")
            // Any other value fails with IllegalArgumentException, so for example "cash" is
            // rejected before a dialog is created.
            require(validPayTypes.contains(payMethod)) {
                "bad payMethod, only accept:" + validPayTypes
            }
            val paymentMemoDialog = PaymentMemoDialog()
            paymentMemoDialog.setOnResult(onResult)
            val bundle = Bundle()
            bundle.putString(KEY_PAY_METHOD, payMethod)
            paymentMemoDialog.arguments = bundle
            return paymentMemoDialog
        }
    }

    fun setOnResult(onResult: EventCallback<String>?) {
        this.onResult = onResult
    }

    /**
     * 提供繳費註記
     */
    private interface MemoProvider {
        fun getMemoText(): String
    }

    /**
     * 未繳費時提供空備註
     */
    private class EmptyMemo : MemoProvider {
        override fun getMemoText(): String {
            return ""
        }
    }

    /**
     * 依payMethod參數的繳費方式產生不同備註內容
     */
    private class PaymentMethodMemo(private val paymentMemoDialog: PaymentMemoDialog) :
        MemoProvider {
        override fun getMemoText(): String {
            // Reads the pay method from the arguments when OK is pressed; "remittance" and
            // "barcode" map to their own strings and any other value falls to the default text.
            return when (paymentMemoDialog.requireArguments().getString(KEY_PAY_METHOD)) {
                "remittance" -> paymentMemoDialog.getString(R.string.payment_memo_method_atm)
                "barcode" -> paymentMemoDialog.getString(R.string.payment_memo_method_store)
                else -> paymentMemoDialog.getString(R.string.payment_memo_method_default)
            }
        }
    }

    /**
     * 已繳費時，備註來自使用者輸入內容
     */
    private class CustomMemo(private val binding: DialogPaymentMemoBinding) :
        MemoProvider {
        override fun getMemoText(): String {
            // Reads the field when OK is pressed, so the memo is whatever text is there at that
            // moment, possibly empty.
            return binding.memoEditText.text.toString()
        }
    }
}
