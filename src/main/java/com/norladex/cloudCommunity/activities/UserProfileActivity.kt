/*
 * Edits the signed-in user's profile. Fields are filled from loginUser, and text changes go to the
 * server only when Save is pressed. Avatar and address changes are handled as activity results: a
 * default icon is saved here through updatePortrait, while a picked photo goes through the crop
 * page and the address through its own page. Each successful update stores loginUser to
 * preferences. The changed flag makes a plain close still return RESULT_OK after an avatar or
 * address change.
 */
package com.norladex.cloudCommunity.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.ProfileEditBinding
import app.util.DeviceInfo
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.file.FileObject
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.ImageLoader
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * 個人資料頁: the user's name, nickname, email, introduction and avatar (a default icon or a
 * cropped photo), with the phone shown and the contact address opened in its own page.
 * Any saved change finishes with RESULT_OK (My Info opens this for request 18).
 */
@AndroidEntryPoint
class UserProfileActivity : InjectedUserProfileActivity() {

    /**
     * These must be set before onCreate reaches showUser, which reads loginUser at once.
     */
    lateinit var userService2: UserService2
    lateinit var loginUser: LoginUser
    lateinit var deviceUtils: DeviceInfo

    /**
     * Bound on first access, which happens in onCreate after super.onCreate has run.
     */
    private val binding by lazy { ProfileEditBinding.bind(contentView) }

    /** Set once the avatar or the address changed, so leaving still reports the change. */
    private var changed = false

    /**
     * The base activity inflates this layout, and binding is bound to the resulting content view.
     */
    override fun getLayoutResId(): Int = R.layout.profile_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleTextView.text = getString(R.string.basic_info)
        // Fills the fields before any listener is attached.
        showUser()
        binding.closeImageView.setOnClickListener { close() }
        // The camera icon and the avatar open the same source chooser; the address row and the
        // address field both open the address page.
        binding.cameraImageView.setOnClickListener { showPhotoSources() }
        binding.profileImageView.setOnClickListener { showPhotoSources() }
        binding.addressInfoRow.setOnClickListener { openContactAddress() }
        binding.addressEditText.setOnClickListener { openContactAddress() }
        binding.saveButton.setOnClickListener { save() }
    }

    /**
     * Also runs after a crop or address result, and then replaces whatever is typed in the text
     * fields with loginUser's values.
     */
    private fun showUser() {
        binding.nameEditText.setText(loginUser.fullName)
        binding.nicknameEditText.setText(loginUser.nickName)
        binding.emailEditText.setText(loginUser.email)
        binding.profileInfoEditText.setText(loginUser.description)
        binding.phoneTextView.text = loginUser.phone
        binding.addressEditText.setText(loginUser.fullContactAddress)
        showAvatar()
    }

    /**
     * Draws loginUser.thumbNail with R.drawable.default_head passed along, so it shows the
     * portrait stored in loginUser at the time of the call.
     */
    private fun showAvatar() {
        ImageLoader.loadRoundedImage(this, loginUser.thumbNail, binding.profileImageView, R.drawable.default_head,
            120, 1, resources.getColor(R.color.line_gray_dash))
    }

    private fun showPhotoSources() {
        val sources = listOf(getString(R.string.profile_icon_default), getString(R.string.album))
        // Index 0 opens the default-icon page; any other choice opens a system chooser for image
        // content.
        showListDialog(sources, 0) { index ->
            if (index == 0) {
                startActivityForResultFromRight(Intent(this, SelectDefaultIconActivity::class.java), REQUEST_DEFAULT_ICON)
            } else {
                val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                startActivityForResult(Intent.createChooser(pick, getString(R.string.please_select_source_of_photos)), REQUEST_PICK_PHOTO)
            }
        }
    }

    private fun openContactAddress() {
        startActivityForResult(Intent(this, ContactAddressActivity::class.java), REQUEST_CONTACT_ADDRESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from every page are ignored, so changed stays as it was.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_DEFAULT_ICON -> {
                // The chosen icon comes back as a FileObject under EXTRA_PHOTOS; if it is missing
                // or another type, the result is dropped silently.
                val icon = data?.getSerializableExtra(EXTRA_PHOTOS) as? FileObject ?: return
                updatePortrait(icon)
            }
            REQUEST_PICK_PHOTO -> {
                // A result without a URI is ignored; otherwise the URI goes to the crop page in
                // edit mode under the same EXTRA_PHOTOS key.
                val uri = data?.data ?: return
                // The crop page uploads the photo and sets it as the portrait itself.
                val crop = Intent(this, PhotoCropActivity::class.java)
                    .putExtra(EXTRA_PHOTOS, uri)
                    .putExtra("EXTRA_FRAGMENT_ARG_EDIT_PHOTO_MODE", true)
                startActivityForResult(crop, REQUEST_CROP_PHOTO)
            }
            // Both pages have already applied their change, so this only marks the screen as
            // changed and redraws everything from loginUser.
            REQUEST_CROP_PHOTO, REQUEST_CONTACT_ADDRESS -> {
                changed = true
                showUser()
            }
        }
    }

    /**
     * Sends only portraitImageId with the icon's objectId. On success it persists loginUser, marks
     * the screen changed and redraws the avatar; on failure it shows the error. A loading
     * indicator covers the request.
     */
    private fun updatePortrait(icon: FileObject) {
        val params = JSONObject().put("portraitImageId", icon.objectId)
        showLoading()
        userService2.updateUserInfo(params) { success: Boolean, _: Any?, errorHandler: ServiceConstants.ErrorHandler ->
            hideLoading()
            if (success) {
                loginUser.storeToPreference()
                changed = true
                showAvatar()
            } else {
                showError(errorHandler)
            }
        }
    }

    /**
     * The nickname is trimmed first, so a value of only spaces counts as empty and no request is
     * sent.
     */
    private fun save() {
        val nickname = binding.nicknameEditText.text.toString().trim()
        if (nickname.isEmpty()) {
            showMessage(getString(R.string.prompt_can_not_be_empty))
            return
        }
        // Name, nickname and email are sent trimmed, while the description is sent exactly as
        // typed.
        val params = JSONObject()
            .put("fullname", binding.nameEditText.text.toString().trim())
            .put("nickname", nickname)
            .put("email", binding.emailEditText.text.toString().trim())
            .put("description", binding.profileInfoEditText.text.toString())
        hideKeyboard()
        showLoading()
        // On success the screen finishes with RESULT_OK whether or not anything else changed; on
        // failure it stays open with the fields as typed.
        userService2.updateUserInfo(params) { success: Boolean, _: Any?, errorHandler: ServiceConstants.ErrorHandler ->
            hideLoading()
            if (success) {
                loginUser.storeToPreference()
                showMessage(getString(R.string.userprofile_message_save_done))
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showError(errorHandler)
            }
        }
    }

    private fun close() {
        // Without a saved avatar or address change, the caller gets the default cancelled result.
        if (changed) setResult(Activity.RESULT_OK)
        hideKeyboardAndFinish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back follows the same path as the close icon, so an earlier change is still reported.
        close()
    }

    /**
     * Four request codes tell the result sources apart; EXTRA_PHOTOS is both the key of the icon
     * result and the crop page's input.
     */
    companion object {
        private const val EXTRA_PHOTOS = "EXTRA_FRAGMENT_ARG_EDIT_PHOTOS"
        private const val REQUEST_DEFAULT_ICON = 1
        private const val REQUEST_PICK_PHOTO = 2
        private const val REQUEST_CROP_PHOTO = 3
        private const val REQUEST_CONTACT_ADDRESS = 4
    }
}
