/*
 * Lets the user crop a picture passed in by Uri, then either hands the cropped JPEG back to the
 * caller or uploads it and makes it the user's portrait. onCreate finds the views, reads the
 * intent's Uri and upload flag, and loads a downsampled, EXIF-rotated bitmap into the CropperView
 * at a zoom where the image covers the crop frame. On done, the CropperView is drawn to a bitmap,
 * cut to the overlay's Edge coordinates and written to a timestamped file in filesDir. In upload
 * mode that file goes to UploadFileService. Its broadcast, handled only while the activity is
 * resumed, gives a file object whose id is sent to the user service.
 */
package com.norladex.cloudCommunity.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.file.FileObject
import com.norladex.cloudCommunity.model.file.UploadFileService
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.communityPlus.R

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

import norvalio.norladex.lib.view.customphoto.cropoverlay.CropOverlayView
import norvalio.norladex.lib.view.customphoto.cropoverlay.edge.Edge
import norvalio.norladex.lib.view.customphoto.customcropper.CropperView

import logging.Logger
import crop.CropRectHelper

class PhotoCropActivity : PhotoCropActivityBase() {
    /**
     * Zoom at which the image's shorter side is one pixel larger than the crop frame's matching
     * side. setupCropper sets it and uses it as the base for the medium and maximum zoom.
     */
    private var minScale = 1f
    private var relativeImage: RelativeLayout? = null
    private var imgImage: ImageView? = null
    private var cropOverlayView: CropOverlayView? = null
    private var cropperView: CropperView? = null
    private var cancelImageView: ImageView? = null
    private var doneCropButton: Button? = null
    /**
     * File Uri of the saved crop. createTempFileUri sets it; it is then either returned to the
     * caller or passed to startUpload.
     */
    private var doneCroppingUri: Uri? = null
    /**
     * Longest side in pixels above which decodeSampledBitmap subsamples.
     */
    private val IMAGE_MAX_SIZE = 1024
    private var fileObject: FileObject? = null
    /**
     * Taken from the EXTRA_FRAGMENT_ARG_EDIT_PHOTO_MODE extra, which defaults to false. When true,
     * finishing uploads the crop instead of returning its Uri.
     */
    private var isUploadFile = false
    /**
     * Must be set before an upload response arrives, since updateUserPhoto and
     * handleUpdateResponse use them. Reading either one unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userService2: UserService2
    lateinit var loginUser: LoginUser

    private var currentDateandTime = ""
    private var mImageUri: Uri? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_photo_crop
    }

    /**
     * The angle comes from mImageUri's EXIF data, not from the bitmap itself. An angle of 0
     * returns the input unchanged, even if it is null. Any exception, including a null bitmap
     * reaching the non-null assertion, returns null.
     */
    private fun rotateBitmapByExif(bitmap: Bitmap?): Bitmap? {
        try {
            val rotation = getExifRotation(mImageUri)
            if (rotation == 0) return bitmap
            val matrix = Matrix()
            matrix.postRotate(getExifRotation(mImageUri).toFloat())
            return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * Decodes in two passes because the bounds pass uses up the stream. A null Uri, a stream that
     * can't be opened, or an IOException all give null.
     */
    private fun decodeSampledBitmap(uri: Uri?): Bitmap? {
        if (uri == null) return null

        try {
            // First pass only reads the image bounds to pick a power-of-two sample size
            var inputStream = contentResolver.openInputStream(uri) ?: return null
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream.close()
            // inSampleSize is 2 raised to round(log base 0.5 of 1024/longest side). For 4000x3000:
            // 1024/4000=0.256, giving 1.97, rounded to 2, so the scale is 4 and the decode is
            // 1000x750. For a 1100 px side the log is 0.10, which rounds to 0, so the scale stays
            // 1 and the image is decoded at full size.
            var scale = 1
            if (options.outHeight > IMAGE_MAX_SIZE || options.outWidth > IMAGE_MAX_SIZE) {
                scale = (2.0.pow(
                    (ln(
                        IMAGE_MAX_SIZE / max(
                            options.outHeight, options.outWidth
                        ).toDouble()
                    ) / ln(0.5)).roundToInt().toDouble()
                )).toInt()
            }
            val options2 = BitmapFactory.Options()
            options2.inSampleSize = scale

            // Reopened because the first stream was used up and closed by the bounds pass.
            inputStream = contentResolver.openInputStream(uri) ?: return null
            val decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options2)
            inputStream.close()

            return rotateBitmapByExif(decodedBitmap)
        } catch (e: IOException) {

        }

        return null
    }

    /**
     * Draws the CropperView, zoomed and panned as it is on screen, into an RGB_565 bitmap the size
     * of the view. The crop therefore has on-screen resolution and no alpha, not the decoded
     * source's pixels.
     */
    private fun captureCropperBitmap(): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(cropperView!!.width, cropperView!!.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(returnedBitmap)
        cropperView!!.draw(canvas)
        return returnedBitmap
    }

    protected fun setupExtras() {}

    /**
     * Built from the static Edge coordinates, truncated to ints, each time it is read.
     * loadIntentImage hands this getter to the cropper, so the cropper always sees the overlay's
     * current frame.
     */
    private val cropRect: Rect
        get() = Rect(Edge.LEFT.getCoordinate().toInt(), Edge.TOP.getCoordinate().toInt(),
            Edge.RIGHT.getCoordinate().toInt(), Edge.BOTTOM.getCoordinate().toInt()
        )

    /**
     * Makes the image container the full display width and the display height minus 50 px.
     * LinearLayout.LayoutParams assumes the container's parent is a LinearLayout.
     */
    private fun setupImageLayout() {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y - 50
        val layoutParams = LinearLayout.LayoutParams(width, height)
        relativeImage!!.layoutParams = layoutParams
    }

    /**
     * Needs mImageUri and the crop rect provider, which loadIntentImage sets first. The image is
     * decoded again here, separate from the preview decode.
     */
    private fun setupCropper() {
        showCropperView()

        val bitmap = decodeSampledBitmap(mImageUri)

        val d: Drawable = BitmapDrawable(resources, bitmap)

        val imgHeight = d.intrinsicHeight
        val imgWidth = d.intrinsicWidth

        val cropWidth = Edge.getWidth()
        val cropHeight = Edge.getHeight()

        // Square images take the first branch; when it fails, the second condition always holds.
        // Example: a 1000x750 image with a 600x600 frame is landscape, so minScale = 601/750 ≈
        // 0.80. The height becomes 601 and the width 801, both covering the frame. Medium zoom is
        // then about 4.8 and maximum about 7.2.
        if (imgHeight <= imgWidth) {
            // horizontal
            minScale = (cropHeight + 1) / imgHeight.toFloat()
        } else if (imgWidth < imgHeight) {
            // vertical
            minScale = (cropWidth + 1) / imgWidth.toFloat()
        }

        cropperView!!.maximumScale = minScale * 9
        cropperView!!.mediumScale = minScale * 6
        cropperView!!.minimumScale = minScale

        cropperView!!.setImageDrawable(d)
        // Opens at the minimum zoom, so the frame starts fully covered.
        cropperView!!.scale = minScale
    }

    private fun onDoneClick(activity: PhotoCropActivity, view: View) {
        activity.finishWithResult()
    }

    /**
     * Each call makes a fresh timestamped Uri, crops, and writes a JPEG at quality 80. The finally
     * block closes the stream on both the success and the IOException path and ignores errors from
     * closing.
     */
    private fun saveCroppedBitmap(): Boolean {
        createTempFileUri()

        val croppedBitmap = cropBitmap()

        if (doneCroppingUri != null) {
            var fos: OutputStream? = null
            try {
                try {
                    fos = contentResolver.openOutputStream(doneCroppingUri!!)
                    if (fos != null) {
                        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                    }
                } catch (e: IOException) {

                    return false
                }
            } finally {
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: Throwable) {}
                }
            }
            // Recycled after writing, so croppedBitmap must not be used after this point.
            croppedBitmap.recycle()
            return true
        }
        return false
    }

    /**
     * The name is the yyyyMMdd_HHmmss time followed by temp_photo.jpg. Two saves in the same
     * second therefore write to the same file.
     */
    fun createTempFileUri() {
        currentDateandTime =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        doneCroppingUri = Uri.fromFile(File(filesDir, currentDateandTime + TEMP_PHOTO_FILE_NAME))
    }

    /**
     * The returned Intent stores the Uri under the same extra key that supplied the input image.
     */
    fun finishWithResult() {
        if (saveCroppedBitmap() && !isUploadFile) {
            val resultIntent = Intent()
            resultIntent.putExtra("EXTRA_FRAGMENT_ARG_EDIT_PHOTOS", doneCroppingUri)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            // Reached in upload mode and whenever saveCroppedBitmap returns false.
            uploadCroppedImage()
        }
    }

    /**
     * Sends {"portraitImageId": id}, or an empty object if fileObject is null. The callback casts
     * the response to JSONObject, so any other response type throws there.
     */
    private fun updateUserPhoto() {
        val obj = JSONObject()
        try {
            if (fileObject != null) {
                obj.put("portraitImageId", fileObject!!.objectId)
                Logger.d("fileObjectId:" + fileObject!!.objectId)
            }
        } catch (e: JSONException) {

        }

        // Paired with hideLoading at the start of handleUpdateResponse.
        showLoading()
        userService2.updateUserInfo(obj) { isSuccess: Boolean, json: Any?, errorHandler: ServiceConstants.ErrorHandler ->
            handleUpdateResponse(this, isSuccess, json as JSONObject, errorHandler)
        }
    }

    /**
     * On success it saves the returned user data to preferences, clears fileObject, and finishes
     * with RESULT_OK and no data. On failure the activity stays open, so the user can press done
     * again.
     */
    private fun handleUpdateResponse(activity: PhotoCropActivity, isSuccess: Boolean, json: JSONObject, errorHandler: ServiceConstants.ErrorHandler) {
        activity.hideLoading()
        if (isSuccess) {
            activity.loginUser.setUserData(json)
            activity.loginUser.storeToPreference()
            activity.showMessage(activity.getString(R.string.update_success))
            activity.fileObject = null
            activity.setResult(RESULT_OK)
            activity.finish()
        } else {
            activity.showMessage(activity.getString(R.string.update_fail))
        }
    }

    /**
     * Also shows a decoded preview in imgImage. showCropperView hides that preview once
     * setupCropper runs, so the image is decoded twice during onCreate.
     */
    protected fun loadIntentImage() {
        setupImageLayout()
        cropperView!!.setCropRectProvider { this.cropRect }

        val extras = intent.extras
        if (extras != null) {
            isUploadFile = extras.getBoolean("EXTRA_FRAGMENT_ARG_EDIT_PHOTO_MODE")
            val imageUri = extras.getParcelable<Uri?>("EXTRA_FRAGMENT_ARG_EDIT_PHOTOS")
            if (imageUri != null) {
                try {
                    mImageUri = imageUri
                } catch (e: Exception) {}
                imgImage!!.setImageBitmap(decodeSampledBitmap(mImageUri))
            }
        }
    }

    /**
     * Only the first response string is checked. Null extras throw at the non-null assertion. A
     * missing or empty list shows the retry message.
     */
    private fun handleUploadResponse(extras: Bundle?) {
        hideLoading()

        val responses = extras!!.getStringArrayList("EXTRA_SUCCESS_RESPONSES")

        if (responses != null && responses.size > 0) {
            ServiceConstants.checkAndGetData(responses[0]) { isSuccess: Boolean, json: JSONObject, errorhandler: ServiceConstants.ErrorHandler ->
                onUploadResult(this, isSuccess, json, errorhandler)
            }
        } else {
            showMessage(getString(R.string.error_upload_please_try_again))
        }
    }

    /**
     * A successful upload leads straight into updateUserPhoto, so saving a portrait takes two
     * server round trips.
     */
    private fun onUploadResult(activity: PhotoCropActivity, isSuccess: Boolean, json: JSONObject, errorhandler: ServiceConstants.ErrorHandler) {
        if (isSuccess) {
            activity.showMessage(activity.getString(R.string.upload_picture_success))
            activity.fileObject = FileObject(json)
            activity.updateUserPhoto()
        } else {
            activity.showMessage(errorhandler.errorMessage)
        }
    }

    protected fun setupButtons() {
        val activity: PhotoCropActivity = this
        doneCropButton!!.setOnClickListener { activity.onDoneClick(this, it) }
        cancelImageView!!.setOnClickListener { activity.onCancelClick(this, it) }
    }

    private fun onCancelClick(activity: PhotoCropActivity, view: View) {
        activity.finish()
    }

    /**
     * Registered in onResume and unregistered in onPause. An upload broadcast sent while the
     * activity is paused is not handled here.
     */
    private val uploadFileBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "BROADCAST_USER_UPLOAD_IMAGE" -> {
                    handleUploadResponse(intent.getExtras())
                }
            }
        }
    }

    /**
     * Replaces the plain preview with the cropper and its overlay.
     */
    fun showCropperView() {
        imgImage!!.visibility = View.GONE

        cropperView!!.visibility = View.VISIBLE
        cropOverlayView!!.visibility = View.VISIBLE
        findViewById<View>(R.id.test).visibility = View.GONE
    }

    protected fun findViews() {
        relativeImage = findViewById(R.id.relativeImage)
        imgImage = findViewById(R.id.imgImage)
        cropOverlayView = findViewById(R.id.cropOverlayView)
        cropperView = findViewById(R.id.cropperView)
        cancelImageView = findViewById(R.id.cancelImageView)
        doneCropButton = findViewById(R.id.doneCropButton)
    }

    fun uploadCroppedImage() {
        this.showProgressDialog(false)
        this.startUpload(doneCroppingUri)
    }

    /**
     * Maps overlay coordinates onto the captured bitmap using the image rect from CropRectHelper.
     * Example: a 1080 px wide capture and a 540 px wide rect give a ratio of 2, so Edge.LEFT 300
     * with rect.left 100 gives x = 400. createBitmap throws if the region goes past the bitmap's
     * bounds.
     */
    fun cropBitmap(): Bitmap {
        val bitmap = captureCropperBitmap()

        val bitmapRect = CropRectHelper.getImageRect(bitmap, cropperView)

        val widthRatio = bitmap.width.toFloat() / bitmapRect.width()
        val heightRatio = bitmap.height.toFloat() / bitmapRect.height()

        val x = ((Edge.LEFT.getCoordinate() - bitmapRect.left) * widthRatio).toInt()
        val y = ((Edge.TOP.getCoordinate() - bitmapRect.top) * heightRatio).toInt()
        val cropWidth = (Edge.getWidth() * widthRatio).toInt()
        val cropHeight = (Edge.getHeight() * heightRatio).toInt()

        return Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight)
    }

    /**
     * A null path returns without starting anything. Other failures are only logged. The action
     * string must match the receiver's IntentFilter for the result to arrive.
     */
    fun startUpload(path: Uri?) {
        if (path == null) return
        Logger.d("path: " + path)
        try {
            val urls = arrayListOf<Uri?>(path)

            urls[0] = path

            val photoUploadService = Intent(this, UploadFileService::class.java)

            photoUploadService.putExtra("imageUrls", urls)

            UploadFileService.startUpload(this, photoUploadService, "BROADCAST_USER_UPLOAD_IMAGE")
        } catch (e: Exception) {
            Logger.d("Error in startToUploadTheFiles(): " + e.message)
        }
    }

    /**
     * findViews must come first because every later step uses the views. loadIntentImage must come
     * before setupCropper because it sets mImageUri and the crop rect provider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViews()

        loadIntentImage()
        setupButtons()
        setupExtras()
        setupCropper()
    }

    override fun onPause() {
        super.onPause()
        broadcastManager.unregisterReceiver(uploadFileBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()

        broadcastManager.registerReceiver(
            uploadFileBroadcastReceiver,
            IntentFilter("BROADCAST_USER_UPLOAD_IMAGE")
        )
    }

    companion object {
        const val TEMP_PHOTO_FILE_NAME: String = "temp_photo.jpg"

        /**
         * Reads EXIF from the Uri's path, so a Uri whose path is not a readable file ends in an
         * exception and gives 0. Only the 90, 180 and 270 tags map to angles; flips, transposes
         * and every other value give 0.
         */
        fun getExifRotation(uri: Uri?): Int {
            try {
                val orientation = ExifInterface(uri!!.path!!)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270
            } catch (e: Exception) {}
            return 0
        }
    }
}
