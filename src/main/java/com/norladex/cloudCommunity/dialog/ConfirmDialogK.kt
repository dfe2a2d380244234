/*
 * A one-button confirmation dialog that can only be made through its nested Builder, since the
 * constructor is private. Builder collects the title, message, button text, OK action and an
 * optional MovementMethod, and build() passes them on. The init block fills the views from the
 * binding. Pressing OK runs the action and then dismisses. showIfCreated displays the dialog only
 * when the lifecycle allows it.
 */
package com.norladex.cloudCommunity.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.norladex.communityPlus.R
import app.binding.ConfirmDialogBinding

class ConfirmDialogK private constructor(
    context: Context,
    private val title: String = "",
    private val message: CharSequence = "",
    private val okText: String = "",
    private val onOkClickEvent: () -> Unit = {},
    private val movementMethod: MovementMethod? = null
) : Dialog(context, R.style.AppTheme) {

    @Suppress("unused")
    private val TAG = "ConfirmDialogK"

    // Initialized before init runs, so init can set it as the content view.
    private val binding: ConfirmDialogBinding = ConfirmDialogBinding.inflate(layoutInflater)

    data class Builder(private val context: Context) {
        private var title: String = ""
        private var message: CharSequence = ""
        // Read from resources when the Builder is created; setOkText replaces it.
        private var okText: String = context.getString(R.string.confirm)
        private var onOkClickEvent: () -> Unit = {}
        private var movementMethod: MovementMethod? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: CharSequence) = apply { this.message = message }

        fun setMovementMethod(movementMethod: MovementMethod) = apply { this.movementMethod = movementMethod }

        fun setOkText(okText: String) = apply { this.okText = okText }

        fun setOnOkClickEvent(onOkClickEvent: () -> Unit) = apply { this.onOkClickEvent = onOkClickEvent }

        fun build() = ConfirmDialogK(
            context,
            title,
            message,
            okText,
            onOkClickEvent,
            movementMethod,
        )
    }

    init {
        setCancelable(true)
        binding.okButton.setOnClickListener {
            dismissOnClick()
        }
        setContentView(binding.root)

        with(binding) {
            titleTextView.text = title
            // An empty title or message hides its view with GONE, so only the set parts take
            // space.
            titleTextView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            messageTextView.text = message
            messageTextView.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
            messageTextView.movementMethod = movementMethod
            okButton.text = okText
            okButton.setOnClickListener {
                confirmOnClick()
            }
        }
    }

    private fun dismissOnClick() {
        dismiss()
    }

    private fun confirmOnClick() {
        // The action runs before dismiss; if the action throws, dismiss is skipped.
        onOkClickEvent()
        dismiss()
    }

    fun showIfCreated(lifecycleOwner: LifecycleOwner) {
        // Below CREATED, such as INITIALIZED or DESTROYED, nothing is shown and no error is
        // raised.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            super.show()
        }
    }

    override fun show() {
        super.show()
    }
}
