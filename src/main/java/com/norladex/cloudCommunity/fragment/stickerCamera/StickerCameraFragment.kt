/*
 * Runs a sticker camera screen. The user picks a frame sticker, takes a photo, sees the photo with
 * the sticker drawn on, and can then retake, share or save it. A capture releases the camera and
 * starts a background job that decodes, rotates and stickers the bitmap, shows it and writes it to
 * the cache. The retry, share and save handlers all await the cache path from that job. The camera
 * is opened on resume only while the camera controls are visible, and is released on pause, on
 * switch and after each capture.
 */
package com.norladex.cloudCommunity.fragment.stickerCamera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentStickerCameraBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.norladex.cloudCommunity.adapter.ImageListAdapter
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.fragment.BaseFragment2
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.BitmapUtils
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import analytics.GaTrackHelper
import jd.ImageSaver
import jd.LegacyImageSaver
import jd.ScopedImageSaver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import com.bumptech.glide.request.target.Target

class StickerCameraFragment : BaseFragment2() {

    companion object {
        val TAG = StickerCameraFragment::class.java.simpleName
    }

    override lateinit var binding: FragmentStickerCameraBinding
    private var camera: Camera? = null
    /**
     * Holds the cache path of the latest capture, and each capture replaces it. Awaiting it makes
     * retry, share and save wait until the stickered bitmap has been written.
     */
    lateinit var imageFileCachePath: Deferred<String>
    /**
     * Capture compares this with CAMERA_FACING_FRONT to tell decodeAndRotate whether the shot came
     * from the front camera; switchCamera toggles it.
     */
    private var currentFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
    /**
     * A value of -1 means no sticker is chosen yet, and capture refuses to run until the selector
     * callback sets a drawable id.
     */
    private var stickerResource: Int = -1
    /**
     * The implementation is chosen once, by SDK level, on the first save.
     */
    private val imageSaver: ImageSaver by lazy { createImageSaver() }
    /**
     * Built once and reposted to the preview on every capture.
     */
    private val animationTask: Runnable by lazy { createOverlayBlinkTask() }

    /**
     * Five pairs of drawables, which matches the width / 5 item size set on the selector's layout
     * manager.
     */
    private val imageList = listOf<Pair<Int, Int>>(
        Pair(R.drawable.sticker_item_newyear_frame_1, R.drawable.img_newyear_frame_1),
        Pair(R.drawable.sticker_item_newyear_frame_2, R.drawable.img_newyear_frame_2),
        Pair(R.drawable.sticker_item_newyear_frame_3, R.drawable.img_newyear_frame_3),
        Pair(R.drawable.sticker_item_newyear_frame_4, R.drawable.img_newyear_frame_4),
        Pair(R.drawable.sticker_item_newyear_frame_5, R.drawable.img_newyear_frame_5)
    )

    fun getViewBinding(): FragmentStickerCameraBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentStickerCameraBinding.inflate(layoutInflater)

        binding.capture.setOnClickListener {
            GaTrackHelper.logUserActionByFunc(it.context, "cse_take_picture")

            // The button is disabled to block a second take while one is in flight. It is
            // re-enabled at once when no sticker is set, and otherwise only by openCamera (on
            // retry, resume or switch).
            it.isEnabled = false
            if (stickerResource == -1) {
                showFilterSelectHint()
                it.isEnabled = true
            } else {
                binding.stickerSelector.visibility = View.GONE
                binding.cameraPreview.post(animationTask)

                // The Camera API stops the preview after takePicture, so the callback switches to
                // the picture controls and releases the camera before processing the JPEG bytes.
                camera?.takePicture(null, null) { bytes, camera ->
                    showPictureControls()

                    binding.cameraPreview.releaseCamera()

                    // Decoding and drawing are CPU work, so they run on Default inside
                    // lifecycleScope, which cancels the job if the fragment is destroyed.
                    imageFileCachePath = lifecycleScope.async(Dispatchers.Default) {
                        val bitmapUtils = BitmapUtils()
                        val bitmap = bitmapUtils.decodeAndRotate(bytes, currentFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)

                        // 加上pic
                        val sticker = BitmapFactory.decodeResource(resources, stickerResource)
                        // The return value is ignored, and the same bitmap object is then shown
                        // and saved.
                        bitmapUtils.drawStickerOnto(sticker, bitmap)

                        // show on image view
                        showPictureOnImageView(bitmap)

                        // This path becomes the value of the Deferred that retry, share and save
                        // await.
                        return@async bitmapUtils.saveBitmapToCache(requireContext(), bitmap)
                    }
                }
            }
        }

        binding.switchCamera.setOnClickListener {
            switchCamera()
        }

        binding.stickerButton.setOnClickListener {
            // This is true when the selector is currently hidden and is about to be shown.
            val isVisible = (binding.stickerSelector.visibility == View.GONE)
            binding.stickerSelector.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The arrow points down while the selector is open and up while it is closed; the back
            // handler restores the up arrow.
            binding.stickerButton.setImageResource(if (binding.stickerSelector.visibility == View.VISIBLE) R.drawable.ic_round_arrow_drop_down_24 else R.drawable.ic_round_arrow_drop_up_24)
        }

        binding.retry.setOnClickListener {
            GaTrackHelper.logUserActionByFunc(it.context, "ces_retake_picture")

            binding.cameraControlGroup.visibility = View.VISIBLE
            binding.pictureControlGroup.visibility = View.GONE

            // Reopening the camera also re-enables the capture button.
            openCamera()

            try {
                // Waits for the previous capture's file, deletes it, and rescans the path so the
                // media store drops the entry. The result view is then cleared on Main because it
                // touches a view.
                lifecycleScope.launch(Dispatchers.Default) {
                    val imageFilePath = imageFileCachePath.await()
                    val imageFileCache = File(imageFilePath)
                    imageFileCache.delete()
                    MediaScannerConnection.scanFile(requireContext(), arrayOf("$imageFileCache"), null, null)

                    lifecycleScope.launch(Dispatchers.Main) {
                        Glide.with(requireContext()).clear(binding.resultImageView)
                    }
                }
            } catch (e: Throwable) {
                // ignore
            }
        }

        binding.sharePicture.setOnClickListener {
            GaTrackHelper.logUserActionByFunc(it.context, "cse_share_picture")

            // Runs on Main; await suspends without blocking until the cached file exists.
            lifecycleScope.launch(Dispatchers.Main) {
                val imageFilePath = imageFileCachePath.await()
                // The authority string must match the FileProvider declared for this package,
                // otherwise getUriForFile throws.
                val contentUri =
                    FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileProvider", File(imageFilePath))
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                    type = "image/*"
                }
                startActivity(Intent.createChooser(shareIntent, getString(R.string.camera_share_result)))
            }
        }

        binding.save.setOnClickListener {
            GaTrackHelper.logUserActionByFunc(it.context, "cse_save_picture")

            // Save stays disabled afterwards, because the success dialog's OK button finishes the
            // activity.
            binding.save.isEnabled = false
            lifecycleScope.launch(Dispatchers.Default) {
                // saveImage returns the saved file's path, and scanning it makes the new image
                // visible to gallery apps.
                MediaScannerConnection.scanFile(
                    requireContext(), arrayOf(
                        imageSaver.saveImage(imageFileCachePath.await(), requireContext())
                    ),
                    null,
                    null
                )

                showOutputImageSuccessDialog()
            }
        }

        binding.closeImageView.setOnClickListener {
            requireActivity().finish()
        }

        // Back first collapses an open sticker selector and only finishes the activity when the
        // selector is already hidden.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (binding.stickerSelector.visibility == View.VISIBLE) {
                binding.stickerSelector.visibility = View.GONE
                binding.stickerButton.setImageResource(R.drawable.ic_round_arrow_drop_up_24)
            } else {
                requireActivity().finish()
            }
        }

        binding.stickerSelector.adapter = ImageListAdapter(imageList) { imageItem ->
            Glide.with(binding.stickerSelector).load(imageItem).placeholder(stickerResource).fitCenter().into(binding.sticker)
            stickerResource = imageItem

            GaTrackHelper.logUserActionByFunc(binding.stickerSelector.context, "cse_select_sticker")
        }
        binding.stickerSelector.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                lp?.let {
                    // Every item is one fifth of the layout width, which fits the five entries in
                    // imageList. Returning true accepts any params.
                    it.width = width / 5
                }
                return true
            }
        }

        // The user id is filled in but kept hidden.
        binding.userObjectIdTextView.text = LoginUser.getInstance().objectId
        binding.userObjectIdTextView.visibility = View.GONE

        showFilterSelectHint()
    }

    override fun onPause() {
        super.onPause()

        // Releasing here frees the camera for other apps while this screen is not in the
        // foreground.
        binding.cameraPreview.releaseCamera()
    }

    override fun onResume() {
        super.onResume()

        // The camera reopens only in capture mode; while a taken picture is shown it stays closed
        // until retry.
        if (binding.cameraControlGroup.visibility == View.VISIBLE) {
            openCamera()
        }
    }

    private fun createImageSaver(): ImageSaver {
        // From API 29 (Q) on, shared storage is scoped, so a different saver is used there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ScopedImageSaver()
        } else {
            LegacyImageSaver()
        }
    }

    private fun createOverlayBlinkTask(): Runnable {
        return Runnable {
            // Flashes a white overlay for 50 ms as shutter feedback.
            binding.overlay.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_color_round)
            binding.overlay.postDelayed({
                binding.overlay.background = null
            }, 50)
        }
    }

    private fun showPictureControls() {
        binding.cameraControlGroup.visibility = View.GONE
        binding.pictureControlGroup.visibility = View.VISIBLE
    }

    /**
     * The body only launches the Glide load and returns at once, so the capture job goes on to
     * save without waiting for the image to display.
     */
    private suspend fun showPictureOnImageView(picture: Bitmap) = withContext(Dispatchers.Main) {
        // keep preview image
        lifecycleScope.launch(Dispatchers.Main) {
            Glide.with(requireContext()).load(picture).listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Returning true tells Glide the result was handled, so it does not set it on
                    // the view. If the user has already pressed retry (camera controls visible), a
                    // late-arriving picture is therefore not shown over the live preview.
                    return binding.cameraControlGroup.visibility == View.VISIBLE
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Returning false leaves failure handling to Glide's defaults.
                    return false
                }
            }).into(binding.resultImageView)
        }
    }

    /**
     * Switches to Main because the dialog needs the UI thread. Confirming it finishes the
     * activity, which ends the flow after a save.
     */
    private suspend fun showOutputImageSuccessDialog() = withContext(Dispatchers.Main) {
        MessageDialog.Builder(requireContext())
            .setTitle(getString(R.string.camera_result_saved_dialog_title))
            .setMessage(getString(R.string.camera_result_saved_dialog_message))
            .setOkText(getString(R.string.camera_result_saved_dialog_ok))
            .setOnOkClickEvent {
                requireActivity().finish()
            }
            .build()
            .showIfStarted(this@StickerCameraFragment)
    }

    private fun showFilterSelectHint() {
        Toast.makeText(requireContext(), R.string.camera_filter_select_hint, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
            // Toast.view can be null, and then the safe calls skip the white text and black
            // background while the centered toast still shows.
            view?.findViewById<TextView>(android.R.id.message)?.setTextColor(ContextCompat.getColor(
                requireContext(),
                R.color.white_color
            ))
            view?.setBackgroundResource(R.drawable.bg_black_toast)
        }.show()
    }

    private fun switchCamera() {
        // Only one client can hold a camera, so the current one is released before the other
        // facing is opened.
        binding.cameraPreview.releaseCamera()

        currentFacing = if (currentFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        } else {
            Camera.CameraInfo.CAMERA_FACING_BACK
        }

        openCamera()
    }

    private fun openCamera() {
        // open new one
        camera = Camera.open(currentFacing)

        // Hands the new camera to the preview view, and capture is enabled again because a camera
        // is now available.
        binding.cameraPreview.setCamera(camera)
        binding.capture.isEnabled = true
    }
}
