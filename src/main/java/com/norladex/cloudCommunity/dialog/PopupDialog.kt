/*
 * Popup fragment built from a PopupSetting carried in its arguments: it shows an optional image, a
 * left promotion button, a right submit button and a dismiss button. newInstance stores the
 * setting in the bundle, and onViewCreated reads it back and wires the views. The host supplies
 * the click and close callbacks through the setters, and each callback is read only when its
 * button is clicked. Back press and outside touches cannot cancel it, so the dismiss button is its
 * only built-in way to close.
 */
package com.norladex.cloudCommunity.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogDirectionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norladex.cloudCommunity.model.PopupSetting
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.communityPlus.R

class PopupDialog : DialogFragment() {

    companion object {
        const val BUNDLE_KEY_POPUP_SETTING = "popupSetting"

        fun newInstance(popupSetting: PopupSetting): PopupDialog {
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_KEY_POPUP_SETTING, popupSetting)
            }

            return PopupDialog().apply {
                arguments = bundle
            }
        }
    }

    lateinit var binding: DialogDirectionBinding
    /**
     * Callbacks stay null until the host sets them, and a null callback makes its button do
     * nothing.
     */
    private var leftButtonClickEvent: ((String) -> Unit)? = null
    private var rightButtonClickEvent: ((NotificationData) -> Unit)? = null
    private var closeTrackEvent: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied in onCreate, which runs before DialogFragment creates its dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.communityDialogLarger_100)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDirectionBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Casting a missing argument to the non-null PopupSetting throws, so instances should be
        // made through newInstance.
        val popupSetting = arguments?.get(BUNDLE_KEY_POPUP_SETTING) as PopupSetting
        isCancelable = false
        val leftButtonText = popupSetting.promotionBtnStr
        val rightButtonText = popupSetting.submitBtnStr

        binding.leftButton.text = leftButtonText
        binding.rightButton.text = rightButtonText

        // Example: a promotionUrl of null or "" hides the left button, and any non-empty URL shows
        // it.
        binding.leftButton.visibility = if (popupSetting.promotionUrl?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // Clearing the tint lists and the tint mode lets both buttons draw their backgrounds and
        // foregrounds with no theme tint.
        binding.rightButton.backgroundTintList = null
        binding.rightButton.backgroundTintMode=null
        binding.rightButton.foregroundTintList = null

        binding.leftButton.backgroundTintList = null
        binding.leftButton.backgroundTintMode=null
        binding.leftButton.foregroundTintList = null

        binding.dismissButton.setOnClickListener { onDismissClick(it) }
        binding.leftButton.setOnClickListener { onLeftButtonClick(popupSetting, it) }
        binding.rightButton.setOnClickListener { onRightButtonClick(popupSetting, it) }

        // With no images the spinner is hidden at once. Otherwise only the first image's URL is
        // loaded, and the spinner stays until Glide reports success or failure.
        if (popupSetting.images.isNullOrEmpty()) {
            binding.imageLoadingProgressbar.visibility = View.GONE
        } else {
            val imageUrl = popupSetting.images?.get(0)?.url
            Glide
                .with(this)
                .load(imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.imageLoadingProgressbar.visibility = View.GONE
                        // Returning false leaves Glide to finish its default handling, so the
                        // listener only hides the spinner.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.imageLoadingProgressbar.visibility = View.GONE
                        return false
                    }
                })
                .into(binding.imageView)
        }
    }

    /**
     * The close callback fires only for this button, not for other ways the fragment gets
     * dismissed.
     */
    private fun onDismissClick(view: View) {
        dismiss()
        closeTrackEvent?.invoke()
    }

    /**
     * This does not dismiss the dialog; the host callback decides what happens, and nothing runs
     * when the URL or the callback is null.
     */
    private fun onLeftButtonClick(popupSetting: PopupSetting, view: View) {
        val promotionUrl = popupSetting.promotionUrl
        if (promotionUrl != null) {
            leftButtonClickEvent?.invoke(promotionUrl)
        }
    }

    /**
     * Passes the setting's submitAction to the host. Like the left button, it leaves the dialog
     * open and skips a null action or callback.
     */
    private fun onRightButtonClick(popupSetting: PopupSetting, view: View) {
        val submitAction = popupSetting.submitAction
        if (submitAction != null) {
            rightButtonClickEvent?.invoke(submitAction)
        }
    }
    /**
     * The set variants accept null to clear a callback, and the update variants require a non-null
     * one.
     */
    fun setCloseTrackEvent(closeTrackEvent: (() -> Unit)?){
        this.closeTrackEvent = closeTrackEvent
    }

    fun updateCloseTrackEvent(event: () -> Unit){
        this.closeTrackEvent = event
    }

    fun setLeftButtonClickEvent(leftButtonClickEvent: ((String) -> Unit)?){
        this.leftButtonClickEvent = leftButtonClickEvent
    }

    fun updateLeftButtonClickEvent(clickEvent: (String) -> Unit){
        this.leftButtonClickEvent = clickEvent
    }

    fun setRightButtonClickEvent(rightButtonClickEvent: ((NotificationData) -> Unit)?){
        this.rightButtonClickEvent = rightButtonClickEvent
    }

    fun updateRightButtonClickEvent(clickEvent: (NotificationData) -> Unit){
        this.rightButtonClickEvent = clickEvent
    }

}
