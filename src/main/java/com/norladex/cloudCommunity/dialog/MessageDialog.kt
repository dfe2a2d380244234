/*
 * Shows a single-button message dialog configured through the nested Builder, which holds the only
 * path to the private constructor. The init block inflates the layout, makes the dialog
 * cancelable, fills title, message and button text, and hides the title or message when it is
 * empty. Pressing OK runs the supplied action and then dismisses; closing by back key or outside
 * touch dismisses without running it.
 */
package com.norladex.cloudCommunity.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.binding.ConfirmDialogBinding
import callback.ClickAction
import com.norladex.communityPlus.R

/**
 * 顯示單純訊息對話盒，視窗外或back鍵可關閉對話盒
 * @param context Context
 * @param title 標題，可空
 * @param message 訊息內容，可空
 * @param okText 確認按鈕內文字
 * @param onOkClickEvent 點確認按鈕時處理事件
 * @param movementMethod 是否可以點選文字
 */
class MessageDialog private constructor(
    context: Context,
    private val title: String = "",
    private val message: CharSequence = "",
    private val okText: String = "",
    private val onOkClickEvent: ClickAction = ClickAction {},
    private val movementMethod: MovementMethod? = null,
) : Dialog(context, R.style.Custom2Dialog) {

    private val TAG = "ConfirmDialogK"

    private lateinit var binding: ConfirmDialogBinding

    init {
        binding = ConfirmDialogBinding.inflate(layoutInflater)
        setCancelable(true)
        binding.okButton.setOnClickListener { onCancelClick(it) }
        setContentView(binding.root)

        binding.titleTextView.apply {
            text = title
            visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        }
        binding.messageTextView.apply {
            text = message
            // Uses isNotEmpty on the CharSequence, so spanned text is kept as given and only a
            // zero-length message hides the view.
            visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
            // The qualified reference reads the dialog's own property rather than the TextView's;
            // with a method such as LinkMovementMethod, links in a spanned message become
            // clickable.
            movementMethod = this@MessageDialog.movementMethod
        }
        binding.okButton.apply {
            text = okText
            // This listener replaces the one set earlier in init, so an OK click goes through
            // onOkClick.
            setOnClickListener {
                onOkClick(it)
            }
        }

    }

    // Runs the action before dismissing, the reverse of the order ConfirmDialog uses.
    private fun onOkClick(view: View) {
        onOkClickEvent.invoke()
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    data class Builder(private val context: Context) {

        private var title: String = ""
        private var message: CharSequence = ""
        private var okText: String = context.getString(R.string.button_ok)
        /**
         * A no-op default means onOkClick can invoke the action without a null check when no
         * setter is called.
         */
        private var onOkClickEvent: ClickAction = ClickAction {}
        private var movementMethod: MovementMethod? = null

        fun build(): MessageDialog {
            return MessageDialog(
                context,
                title,
                message,
                okText,
                onOkClickEvent,
                movementMethod
            )
        }

        fun setMessage(message: CharSequence) = apply { this.message = message }

        fun setMovementMethod(movementMethod: MovementMethod) =
            apply { this.movementMethod = movementMethod }

        fun setOkText(okText: String) = apply { this.okText = okText }

        fun setOnOkClickEvent(onOkClickEvent: ClickAction) =
            apply { this.onOkClickEvent = onOkClickEvent }

        fun setTitle(title: String) = apply { this.title = title }
    }

    /**
     * 若依附Activity/Fragment被銷毀，不再次顯示
     */
    fun showIfStarted(owner: LifecycleOwner) {
        // Accepts CREATED, STARTED or RESUMED; for any earlier or destroyed state the dialog is
        // not shown.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            super.show()
        }
    }

    override fun show() {
        super.show()

    }

}
