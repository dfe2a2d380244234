/*
 * Non-cancelable DialogFragment in which users choose why they are suspending their account and
 * then submit that reason through SuspendAccountService. Each radio choice stores a matching
 * ReasonSource in reasonInterface, and the OK button reads the key and optional text from it.
 * Callers create the dialog with newInstance to register onResult. onResult receives the success
 * flag before the dialog dismisses itself or shows the error message.
 */
package com.norladex.cloudCommunity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import app.binding.SuspendAccountDialogBinding

import com.norladex.cloudCommunity.model.user.suspendAccount.SuspendAccountService
import com.norladex.cloudCommunity.view.ButtonEnablingTextWatcher
import com.norladex.communityPlus.R

import androidx.core.content.ContextCompat

class SuspendAccountDialog: DialogFragment() {
    /**
     * Inflated in onCreate and reused by onCreateView, which returns its root as the dialog
     * content.
     */
    lateinit var binding: SuspendAccountDialogBinding
    var onResult: ((success:Boolean) -> Unit)? = null
    /**
     * Replaced on every radio change, and onOkClicked relies on a reason having been chosen first.
     */
    private lateinit var reasonInterface: ReasonSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate, so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.communityDialog)
        binding = SuspendAccountDialogBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // Back presses and taps outside do not close the dialog, so only Cancel or a successful
        // request dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding.cancelButton.setOnClickListener { view -> onCancelClicked(view) }
        binding.okButton.setOnClickListener { view -> onOkClicked(view) }
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i -> onReasonChecked(radioGroup, i) }

        dialog?.let {
            // Gives the window a rounded white background.
            it.window?.setBackgroundDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_white_color_round))
        }
        return binding.root
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onOkClicked(view: View) {
        // The progress view stays visible until the service callback runs, which hides it on both
        // success and failure.
        binding.progressView.visibility = View.VISIBLE
        SuspendAccountService.suspendAccount(reasonInterface.getReasonKey(), reasonInterface.getReasonText()) { success, _, error ->
            onResult?.invoke(success)
            if(success) {
                // Allows state loss because the callback may arrive after the fragment's state has
                // been saved.
                dismissAllowingStateLoss()
            } else {
                Toast.makeText(context, error.errorMessage, Toast.LENGTH_LONG).show()
            }
            binding.progressView.visibility = View.GONE
        }
    }

    private fun onReasonChecked(group: RadioGroup, checkedId: Int) {
        // Any choice enables OK first, and the "other" branch then disables it again while the
        // reason text is empty.
        binding.okButton.isEnabled = true
        when {
            checkedId==binding.noLongerUsed.id -> {
                binding.reasonEditText.visibility = View.GONE
                reasonInterface = NoLongerUsedReason()
            }
            checkedId==binding.phoneChanged.id -> {
                binding.reasonEditText.visibility = View.GONE
                reasonInterface = PhoneChangedReason()
            }
            checkedId==binding.communityChanged.id -> {
                binding.reasonEditText.visibility = View.GONE
                reasonInterface = CommunityChangedReason()
            }
            (checkedId==binding.other.id) -> {
                // A free-text reason is required before confirming
                binding.reasonEditText.visibility = View.VISIBLE
                binding.okButton.isEnabled = binding.reasonEditText.text.isNotEmpty()
                // A new ButtonEnablingTextWatcher bound to okButton is added each time "other" is
                // checked.
                binding.reasonEditText.addTextChangedListener(ButtonEnablingTextWatcher(binding.okButton))
                // OthersReason keeps the binding, so the text it returns is read when OK is
                // pressed rather than at selection time.
                reasonInterface = OthersReason(binding)
            }
        }
    }

    /**
     * Supplies the reason key sent to the service and an optional free-text reason, which is null
     * for every fixed choice.
     */
    interface ReasonSource {
        fun getReasonKey(): String
        fun getReasonText(): String?
    }

    private class NoLongerUsedReason: ReasonSource {
        override fun getReasonKey(): String {
            return Reason.NO_LONGER_USED.key
        }
        override fun getReasonText(): String? {
            return null
        }
    }

    private class PhoneChangedReason: ReasonSource {
        override fun getReasonKey(): String {
            return Reason.PHONE_CHANGED.key
        }
        override fun getReasonText(): String? {
            return null
        }
    }

    private class CommunityChangedReason: ReasonSource {
        override fun getReasonKey(): String {
            return Reason.COMMUNITY_CHANGED.key
        }
        override fun getReasonText(): String? {
            return null
        }
    }

    private class OthersReason(private val binding: SuspendAccountDialogBinding): ReasonSource {
        override fun getReasonKey(): String {
            return Reason.OTHERS.key
        }
        override fun getReasonText(): String {
            // Returns whatever the field contains at call time, including an empty string.
            return binding.reasonEditText.text.toString()
        }
    }

    /**
     * Each key is the string passed to SuspendAccountService.suspendAccount to identify the chosen
     * reason.
     */
    enum class Reason(val key: String) {
        NO_LONGER_USED("noLongerUsed"),
        PHONE_CHANGED("phoneChanged"),
        COMMUNITY_CHANGED("communityChanged"),
        OTHERS("others")
    }

    companion object {
        /**
         * Sets onResult directly on the new instance rather than passing it as a fragment
         * argument.
         */
        fun newInstance(onResult: ((success: Boolean) -> Unit)?): SuspendAccountDialog {
            val dialog = SuspendAccountDialog()
            dialog.onResult = onResult
            return dialog
        }
    }
}
