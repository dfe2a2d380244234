/*
 * Shows a non-cancelable "new version available" dialog as soon as this activity is created.
 * createIntent packs the message, download URL and VersionStatus into extras, and initIntent reads
 * them back with empty-string and UP_TO_DATE defaults. The dialog is built from those stored
 * values. The update button opens the download URL, while the not-now button, hidden for
 * FORCED_UPDATE, closes both the dialog and the activity.
 */
package com.norladex.cloudCommunity.activities.updateAppDialogActivity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.LoadingDialogBinding
import com.norladex.cloudCommunity.utils.DeepLinkUtils
import com.norladex.cloudCommunity.utils.VersionManager.VersionStatus
import com.norladex.communityPlus.R

class UpdateAppDialogActivity : InjectableUpdateAppDialogActivity() {

    private var msg = ""
    private var downloadUrl = ""
    /**
     * UP_TO_DATE is the default, and it keeps the not-now button visible.
     */
    private var versionStatus: VersionStatus = VersionStatus.UP_TO_DATE

    /**
     * Inflation is deferred until first access, which comes through getViewBinding.
     */
    val binding by lazy { LoadingDialogBinding.inflate(layoutInflater) }

    companion object {
        const val UPDATE_MESSAGE = "UPDATE_MESSAGE"
        const val DOWNLOAD_URL = "DOWNLOAD_URL"
        const val VERSION_STATUS = "VERSION_STATUS"

        fun createIntent(
            context: Context,
            updateMessage: String,
            downloadUrl: String,
            versionStatus: VersionStatus
        ): Intent {
            return Intent(context, UpdateAppDialogActivity::class.java).apply {
                putExtra(UPDATE_MESSAGE, updateMessage)
                putExtra(DOWNLOAD_URL, downloadUrl)
                putExtra(VERSION_STATUS, versionStatus)
                // With SINGLE_TOP, a new intent goes to the existing activity if it is already on
                // top, so no second copy is stacked.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun initIntent() {
        msg = intent.getStringExtra(UPDATE_MESSAGE) ?: ""
        downloadUrl = intent.getStringExtra(DOWNLOAD_URL) ?: ""
        // A missing or differently typed extra falls back to UP_TO_DATE instead of throwing.
        versionStatus = (intent.getSerializableExtra(VERSION_STATUS) as? VersionStatus) ?: VersionStatus.UP_TO_DATE
    }

    override fun initViews() {
    }

    override fun setupToolbar() {
    }

    /**
     * super is not called, so the back key never finishes this activity.
     */
    override fun onBackPressed() {
        // 禁用返回鍵
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showUpdateDialog()
    }

    /**
     * 顯示更新對話框
     */
    private fun showUpdateDialog() {
        Dialog(this, R.style.Custom2Dialog).apply {
            // Back presses and outside touches cannot dismiss the dialog; only its buttons act.
            setCancelable(false)
            setContentView(R.layout.show_dialog)

            val titleTextView: TextView = findViewById(R.id.titleTextView)
            val messageTextView: TextView = findViewById(R.id.messageTextView)
            val yesButton: Button = findViewById(R.id.okButton)
            val noButton: Button = findViewById(R.id.cancelButton)

            titleTextView.text = getString(R.string.available_new_version)
            messageTextView.text = msg
            yesButton.text = getString(R.string.update_now)

            yesButton.setOnClickListener(::startDownload)

            // For a forced update the not-now button is removed, leaving update as the only
            // action.
            noButton.visibility = if (versionStatus == VersionStatus.FORCED_UPDATE) View.GONE else View.VISIBLE
            noButton.text = getString(R.string.update_notnow)
            // this@apply is the Dialog, passed so it can be dismissed before the activity
            // finishes.
            noButton.setOnClickListener { handleNotNowClick(this@apply, this@UpdateAppDialogActivity, it) }

            try {
                show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 開始下載更新檔案
     */
    private fun startDownload(view: View) {
        // Nothing is dismissed or finished here, so the dialog remains after the URL is handed
        // off.
        DeepLinkUtils.handleIntentUrl(this@UpdateAppDialogActivity, downloadUrl)
    }

    /**
     * 處理「不現在」點擊事件
     */
    private fun handleNotNowClick(dialog: Dialog, activity: UpdateAppDialogActivity, view: View) {
        // The dialog's window is closed before its owning activity finishes.
        dialog.dismiss()
        activity.finish()
    }
}
