/*
 * Lets the user report another user by picking one reason in a radio group, with a free-text field
 * for the other reason, and sends the report through ReportService. newInstance puts the user's id
 * and nickname in the arguments, onCreate reads them, and onCreateView wires the buttons and
 * preselects notProperContent. Each radio change swaps the ReasonProvider that onSubmitClick later
 * asks for the key and detail. The service callback then shows a toast and, on success, closes the
 * dialog.
 */
package com.norladex.cloudCommunity.dialog.personalMoreDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.ReportUserDialogBinding
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.User
import com.norladex.cloudCommunity.model.userReport.ReportService
import com.norladex.cloudCommunity.view.ButtonEnablingTextWatcher
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat
import org.json.JSONObject

class ReportUserDialog : DialogFragment() {
    companion object {
        var REPORT_USER_DIALOG = "REPORT_USER_DIALOG"
        const val USER_NAME = "USER_NAME"
        const val USER_ID = "USER_ID"

        /**
         * The result callback is held on the instance, not in the arguments bundle; only the
         * user's id and nickname go into the bundle.
         */
        fun newInstance(user: User, onResult: ((Boolean) -> Unit)?): ReportUserDialog {
            val reportUserDialog = ReportUserDialog()
            reportUserDialog.setOnResult(onResult)

            val bundle = Bundle().apply {
                putString(USER_ID, user.objectId)
                putString(USER_NAME, user.nickname)
            }

            reportUserDialog.arguments = bundle

            return reportUserDialog
        }
    }

    private var onResult: ((Boolean) -> Unit)? = null
    /**
     * Assigned only in onReasonSelected. The change listener is registered before the initial
     * check call so that this call can set it before submit is pressed.
     */
    private lateinit var reasonInterface: ReasonProvider
    private var userName = ""
    private var userId = ""

    lateinit var binding: ReportUserDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated once in onCreate, so onCreateView returns the root of this same
        // binding each time it is called.
        binding = ReportUserDialogBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // Missing arguments leave both values as empty strings.
        userName = arguments?.getString(USER_NAME) ?: ""
        userId = arguments?.getString(USER_ID) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.titleTextView.text = getString(R.string.report_user_title_s, userName)
        binding.cancelButton.setOnClickListener { onCancelClick(this, it) }
        binding.okButton.setOnClickListener { onSubmitClick(binding, this, it) }
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            onReasonSelected(
                binding,
                this,
                radioGroup,
                i
            )
        }
        binding.radioGroup.check(binding.notProperContent.id)

        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(context!!, R.drawable.bg_white_color_round)
        )
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.communityDialog)
        return binding.root
    }

    private fun onCancelClick(dialog: ReportUserDialog, v: View?) {
        dialog.dismiss()
    }

    private fun onSubmitClick(
        binding: ReportUserDialogBinding,
        dialog: ReportUserDialog,
        v: View?
    ) {
        // The progress view stays visible until the service callback hides it.
        binding.progressView.visibility = View.VISIBLE
        ReportService.reportUser(
            dialog.userId,
            dialog.reasonInterface.getReasonKey(),
            dialog.reasonInterface.getReasonDetail()
        ) { success, json, errHandler ->
            showReportResult(dialog, binding, success, json, errHandler)
        }
    }

    private fun showReportResult(
        dialog: ReportUserDialog,
        binding: ReportUserDialogBinding,
        success: Boolean,
        json: JSONObject?,
        errHandler: ServiceConstants.ErrorHandler
    ){
        // If the fragment is no longer attached, this returns without a toast and without touching
        // the views.
        if (!dialog.isAdded) return

        if(success){
            Toast.makeText(dialog.context, dialog.getString(R.string.has_reported_user), Toast.LENGTH_LONG).show()
            // dismissAllowingStateLoss lets the dialog close even when the service answers after
            // the fragment's state has been saved. On failure the dialog stays open with the error
            // message, so the user can submit again.
            dialog.dismissAllowingStateLoss()
        }
        else{
            Toast.makeText(dialog.context, errHandler.errorMessage, Toast.LENGTH_LONG).show()
        }
        binding.progressView.visibility = View.GONE
    }

    /**
     * Maps the checked radio id to a ReasonProvider and enables submit. For "other", submit is
     * enabled only while the text field has content, and a watcher keeps it in sync. Any other id
     * enables the button and keeps the previous provider.
     */
    private fun onReasonSelected(
        binding: ReportUserDialogBinding,
        dialog: ReportUserDialog,
        radioGroup: RadioGroup,
        i: Int
    ) {
        val submitButton = binding.okButton
        submitButton.isEnabled = true
        if (i == binding.notProperContent.id) {
            binding.reasonEditText.visibility = View.GONE
            dialog.reasonInterface = MisconductReason()
        } else if (i == binding.harassOrBully.id) {
            binding.reasonEditText.visibility = View.GONE
            dialog.reasonInterface = BullyingReason()
        } else if (i == binding.impersonate.id) {
            binding.reasonEditText.visibility = View.GONE
            dialog.reasonInterface = CounterfeitReason()
        } else if (i == binding.other.id) {
            binding.reasonEditText.visibility = View.VISIBLE
            // Example: selecting "other" with an empty field disables submit until the user types
            // something.
            submitButton.isEnabled = binding.reasonEditText.text.isNotEmpty()
            binding.reasonEditText.addTextChangedListener(ButtonEnablingTextWatcher(submitButton))
            dialog.reasonInterface = OtherReason(binding)
        }
    }

    fun setOnResult(onResult: ((Boolean) -> Unit)?) {
        this.onResult = onResult
    }

    /**
     * Supplies the reason key sent to ReportService and an optional detail, which is null for the
     * fixed reasons.
     */
    private interface ReasonProvider {
        fun getReasonKey(): String
        fun getReasonDetail(): String?
    }

    enum class Reason(val key: String) {
        MISCONDUCT("misconduct"),
        BULLYING("bullying"),
        COUNTERFEIT("counterfeit"),
        OTHER("other"),
    }

    private class MisconductReason : ReasonProvider {
        override fun getReasonKey(): String = Reason.MISCONDUCT.key

        override fun getReasonDetail(): String? = null
    }

    private class BullyingReason : ReasonProvider {
        override fun getReasonKey(): String = Reason.BULLYING.key

        override fun getReasonDetail(): String? = null
    }

    private class CounterfeitReason : ReasonProvider {
        override fun getReasonKey(): String = Reason.COUNTERFEIT.key

        override fun getReasonDetail(): String? = null
    }

    /**
     * The detail is read from the text field at submit time, so text typed after selecting "other"
     * is included.
     */
    private class OtherReason(private val binding: ReportUserDialogBinding) : ReasonProvider {
        override fun getReasonKey(): String = Reason.OTHER.key

        override fun getReasonDetail(): String = binding.reasonEditText.text.toString()
    }
}
