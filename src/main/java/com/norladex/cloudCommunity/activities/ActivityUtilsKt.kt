/*
 * Extension helpers on Context and AppCompatActivity for localized text, error display, a
 * single-button confirm dialog, toasts and slide transitions. showError sends an error either to
 * showConfirmDialog or to showToast according to its handle type. Both the dialog path and the
 * error path swallow any exception, so a failure shows nothing.
 */
@file:JvmName("ActivityUtilsKt")

package com.norladex.cloudCommunity.activities

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.DeviceInfo
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.utils.DictionaryHelper
import com.norladex.communityPlus.R

/**
 * Looks up the key in DictionaryHelper first. Only when that gives null does it fall back to an
 * app string resource with the same name. If no such resource exists, getIdentifier yields 0,
 * getString throws, and an empty string is returned.
 */
fun Context.getLocalizedString(key: String): String {
    val localValue = DictionaryHelper.getInstance().getValue(key) ?: return try {
        this.resources.getString(
            this.resources.getIdentifier(
                key,
                "string",
                this.packageName
            )
        )
    } catch (err: Exception) {
        return ""
    }
    // Only dictionary values have a typed backslash followed by n turned into a real line break.
    // The resource fallback returns early and skips this step.
    return localValue.replace("\\n", "\n")
}

fun Context.showError(error: ServiceConstants.ErrorHandler?) {
    try {
        error?.let {
            // A "dialog" handle type shows an untitled confirm dialog with no callback, whose
            // button text is extraData.iconTxt. Any other type, including null, shows a toast
            // instead, and the toast is skipped when the message is empty.
            if (it.errorHandleType == "dialog") {
                showConfirmDialog(
                    "",
                     it.errorMessage,
                    it.extraData.iconTxt,
                    null
                )
            } else {
                showToast( it.errorMessage)
            }
        }
    } catch (err: Exception) {
    }
}

fun Context.showConfirmDialog(
    title: String,
    message: String,
    btnText: String,
    callback: BaseActivityViewBinding.ButtonCallback?)
{
    try {
        val dialog =
            Dialog(this, R.style.Custom2Dialog)

        // Each log line carries the dialog's hash in hex, so the show, ok-click and cancel entries
        // for one dialog can be matched in Crashlytics.
        FirebaseCrashlytics.getInstance()
            .log("showConfirmDialog @${Integer.toHexString(dialog.hashCode())},"+
                    " Title:$title, message:$message")

        // Not cancelable, so back presses and outside touches do not close it; the ok button
        // dismisses it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.show_dialog)

        val rootView = dialog.findViewById<RelativeLayout>(R.id.rootView)
        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)
        val okButton = dialog.findViewById<Button>(R.id.okButton)
        val titleTextView = dialog.findViewById<TextView>(R.id.titleTextView)
        val messageTextView = dialog.findViewById<TextView>(R.id.messageTextView)

        val params = rootView.layoutParams
        val deviceInfo: DeviceInfo =
            DeviceInfo.getInstance(this)
        // The dialog root is set to 80% of the screen width in integer pixels: a 1080 px screen
        // gives 864.
        params.width = deviceInfo.screenWidth * 8 / 10
        okButton.setOnClickListener { view: View ->
            FirebaseCrashlytics.getInstance()
                .log("showConfirmDialog @${Integer.toHexString(dialog.hashCode())}, click ok")
            dialog.dismiss()
            // The callback runs after dismiss, and only when one was passed.
            callback?.let {
                callback.onConfirm()
            }
        }

        // Only the ok button is shown. Its margins are zeroed only when its layout params are
        // LinearLayout ones.
        cancelButton.visibility = View.GONE
        okButton.text = btnText
        if (okButton.layoutParams is LinearLayout.LayoutParams) {
            val okBtnLayoutParams = okButton.layoutParams as LinearLayout.LayoutParams
            okBtnLayoutParams.setMargins(0, 0, 0, 0)
            okButton.layoutParams = okBtnLayoutParams
        }
        titleTextView.text = title
        messageTextView.text = message
        // An empty title, which showError always passes, hides the title view.
        if (title.isEmpty()) {
            titleTextView.visibility = View.GONE
        }
        dialog.setOnCancelListener { dialogInterface: DialogInterface ->
            FirebaseCrashlytics.getInstance()
                .log("showConfirmDialog @${Integer.toHexString(dialogInterface.hashCode())}, canceled")
            dialogInterface.dismiss()
        }

        dialog.show()
    } catch (err: Exception) {

    }
}

fun Context.showToast(
    msg: String)
{
    // Empty messages are ignored; any other message is shown with Toast.LENGTH_LONG.
    if (msg.isNotEmpty()) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}

fun AppCompatActivity.startActivityWithSlide(
    intent: Intent
) {
    // overridePendingTransition is called right after startActivity, so the new screen slides in
    // from the right while this one holds.
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_with_duration)
}

fun AppCompatActivity.finishWithSlide(
) {
    // Called right after finish, so this screen slides out to the right while the one below holds.
    finish()
    overridePendingTransition(R.anim.hold_with_duration, R.anim.slide_out_to_right)
}
