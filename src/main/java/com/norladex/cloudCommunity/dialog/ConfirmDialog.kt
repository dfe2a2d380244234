/*
 * Builds a two-button confirmation dialog from values gathered by the nested Builder, whose
 * build() is the only way to reach the private constructor. The init block fills the inflated
 * layout once, deciding title, message and cancel-button visibility from the passed values, then
 * sets the content view and whether the dialog can be cancelled. Either button dismisses the
 * dialog first and then runs its optional callback. showIfStarted lets callers skip showing when
 * the owning lifecycle is below CREATED.
 */
package com.norladex.cloudCommunity.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.binding.DialogYesNoBinding
import callback.ClickAction
import com.norladex.communityPlus.R

/**
 * 確認對話款
 * @param context
 * @param title 標題，可空
 * @param message 訊息
 * @param okButtonText 確認按鈕內文字
 * @param cancelButtonText 取消按鈕內文字
 * @param cancelable 使否允許點螢幕以外區域取消對話盒
 * @param cancelButtonVisible 是否顯示取消按鈕
 * @param okClickEvent 確認按鈕點擊處理
 * @param cancelClickEvent 取消按鈕點擊處理
 * @param okButtonBgRes 確認按鈕背景圖片致
 */
class ConfirmDialog private constructor(
    context: Context,
    title: String,
    message: String,
    okButtonText: String,
    cancelButtonText: String,
    cancelable: Boolean,
    cancelButtonVisible: Boolean,
    okClickEvent: ClickAction? = null,
    cancelClickEvent: ClickAction? = null,
    @DrawableRes okButtonBgRes: Int = R.drawable.dialog_btn_viking_blue_selector,
) : Dialog(context, R.style.Custom2Dialog) {

    private val TAG = "ConfirmDialogK"

    private lateinit var binding: DialogYesNoBinding

    init {
        binding = DialogYesNoBinding.inflate(layoutInflater)
        binding.apply {
            cancelButton.visibility =
                if (cancelButtonText.isEmpty()) View.GONE else View.VISIBLE
            // The title is hidden only when empty, while the message below is hidden when blank,
            // so a title of " " still shows but a message of " " does not.
            titleTextView.visibility =
                if (title.isEmpty()) View.GONE else View.VISIBLE
            cancelButton.setOnClickListener { onCancelClick(it, cancelClickEvent) }
            okButton.setOnClickListener { onOkClick(it, okClickEvent) }
            titleTextView.text = title
            messageTextView.text = message
            messageTextView.visibility =
                if (message.isNotBlank()) View.VISIBLE else View.GONE
            okButton.text = okButtonText
            cancelButton.text = cancelButtonText
            // Runs after the text-based assignment above, so this flag decides the cancel button's
            // final visibility.
            cancelButton.visibility =
                if(cancelButtonVisible) View.VISIBLE else View.GONE
            okButton.setBackgroundResource(okButtonBgRes)
        }
        super.setContentView(binding.root)
        // With the Builder default of false, back presses and outside touches do not close the
        // dialog; only the buttons do.
        super.setCancelable(cancelable)
    }

    /**
     * Dismisses before invoking the callback, so the callback runs with this dialog already
     * closed; a null event only dismisses, and the view argument is not used.
     */
    private fun onCancelClick(view: View, event: ClickAction?) {
        dismiss()
        event?.invoke()
    }

    /**
     * Same order as the cancel path: dismiss first, then the optional ok callback.
     */
    private fun onOkClick(view: View, event: ClickAction?) {
        dismiss()
        event?.invoke()
    }

    /**
     * 若依附Activity/Fragment被銷毀，不再次顯示
     */
    fun showIfStarted(owner: LifecycleOwner) {
        // isAtLeast(CREATED) accepts CREATED, STARTED and RESUMED, so an owner that is DESTROYED
        // or still INITIALIZED gets no dialog and the call does nothing.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            super.show()
        }
    }

    /**
     * Collects settings through chainable setters, each returning this builder via apply; nothing
     * is validated, and build() can be called more than once to make separate dialogs from the
     * same values.
     */
    data class Builder(private val context: Context) {

        private var title: String = ""
        private var message: String = ""
        /**
         * Button texts are read from resources when the Builder is created, so they follow the
         * Context's configuration at that moment unless a setter replaces them.
         */
        private var okButtonText: String = context.getString(R.string.button_ok)
        private var cancelButtonText: String = context.getString(R.string.button_cancel)
        private var cancelable: Boolean = false
        private var cancelButtonVisible: Boolean = true
        private var okClickEvent: ClickAction? = null
        private var cancelClickEvent: ClickAction? = null
        private var okButtonBgRes: Int = R.drawable.dialog_btn_viking_blue_selector

        fun build(): ConfirmDialog {
            return ConfirmDialog(
                context,
                title,
                message,
                okButtonText,
                cancelButtonText,
                cancelable,
                cancelButtonVisible,
                okClickEvent,
                cancelClickEvent,
                okButtonBgRes,
            )
        }

        fun setCancelButtonText(cancelButtonText: String) =
            apply { this.cancelButtonText = cancelButtonText }

        fun setCancelButtonVisible(cancelButtonVisible: Boolean) =
            apply { this.cancelButtonVisible = cancelButtonVisible }

        fun setCancelClickEvent(cancelClickEvent: ClickAction?) =
            apply { this.cancelClickEvent = cancelClickEvent }

        fun setCancelable(cancelable: Boolean) =
            apply { this.cancelable = cancelable }

        fun setMessage(message: String) =
            apply { this.message = message }

        fun setOkButtonBgRes(@DrawableRes okButtonBgRes: Int) =
            apply { this.okButtonBgRes = okButtonBgRes }

        fun setOkButtonText(okButtonText: String) =
            apply { this.okButtonText = okButtonText }

        fun setOkClickEvent(okClickEvent: ClickAction?) =
            apply { this.okClickEvent = okClickEvent }

        fun setTitle(title: String) =
            apply { this.title = title }

    }

    override fun show() {
        super.show()
    }

}
