/*
 * Lets the user switch notifications for village posts on or off. The switch starts from the
 * logged-in user's stored push setting, and each toggle is logged and sent straight to the view
 * model shared with the parent fragment. OK only logs and dismisses, and the dialog cannot be
 * cancelled by back press or outside touch.
 */
package com.norladex.cloudCommunity.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import app.binding.DialogVillagePostNotificationSettingBinding
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel
import com.norladex.communityPlus.R

class VillagePostNotifyDialog : AppCompatDialogFragment() {

    // Taken from the host list fragment rather than the constructor, so the system can recreate
    // the dialog (rotation, restored process) and it still changes the list's setting.
    private val viewModel: VillagePostViewModel by viewModels({ requireParentFragment() })
    private val loginUser = LoginUser.getInstance()

    lateinit var binding: DialogVillagePostNotificationSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogVillagePostNotificationSettingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding.okButton.setOnClickListener { onOkClick(it) }
        binding.apply {
            // Set before the listener is attached, so the initial value neither logs nor writes to
            // the view model.
            settingSwitch.isChecked = loginUser.setting.push.villagePost
            settingSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onNotifyChanged(buttonView, isChecked) }
        }
        return binding.root
    }

    private fun onNotifyChanged(buttonView: CompoundButton, isChecked: Boolean) {
        GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("vbn_notify_click"))
        // Each toggle is applied at once; there is no pending value waiting for OK.
        viewModel.setVillagePostEnabled(isChecked)
    }

    private fun onOkClick(view: View) {
        GaTrackHelper.logUserAction(context, UserActionLog().setFuncName("vbn_ok_click"))
        this.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog exists, which leaves OK as the only way to close it.
        dialog?.setCancelable(false)
    }

    override fun getTheme(): Int {
        return R.style.Custom2Dialog
    }
}
