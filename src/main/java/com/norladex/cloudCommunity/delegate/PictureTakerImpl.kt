/*
 * Adds a permission-then-camera capture flow to an activity or fragment and reports the photo
 * through a callback. Each register call creates two result launchers, one for a permission
 * request and one for TakePicture. It returns only the permission launcher, wrapped in a
 * PictureLauncher, so every capture starts with the permission step. Granting creates an image
 * file and launches the camera. Denying shows a ConfirmDialogK that leads to app settings. All
 * registrations on one instance share cameraPhotoUri.
 */
package com.norladex.cloudCommunity.delegate

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.norladex.communityPlus.R
import com.norladex.cloudCommunity.dialog.ConfirmDialogK
import com.norladex.cloudCommunity.utils.CameraFileHelper
import media.CameraPermissionLauncher as PictureLauncher

class PictureTakerImpl {

    /**
     * File Uri of the newest image file, written just before each camera launch and read when its
     * result arrives. Two overlapping captures on one instance would both see the later file.
     */
    private var cameraPhotoUri: Uri? = null

    /**
     * AndroidX only allows registerForActivityResult before the activity reaches STARTED, so call
     * this early, for example in onCreate.
     */
    fun AppCompatActivity.registerActivityPictureTaker(
        callback: (Uri?) -> Unit
    ): PictureLauncher {

        lateinit var takePictureLauncher: ActivityResultLauncher<Uri>

        takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
                if (success) {
                    // The callback receives the file Uri, not the content Uri handed to the
                    // camera.
                    callback(this@PictureTakerImpl.cameraPhotoUri)
                } else {
                    callback(null)
                }
            }

        val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    val context = this
                    val pm = context.packageManager
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // If no camera app resolves, or createImageFile returns null, the callback is
                    // never called.
                    if (cameraIntent.resolveActivity(pm) != null) {
                        val file = CameraFileHelper.createImageFile() ?: return@registerForActivityResult
                        this@PictureTakerImpl.cameraPhotoUri = Uri.fromFile(file)
                        val photoURI = CameraFileHelper.toContentUri(file)
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        takePictureLauncher.launch(photoURI)
                    }
                } else {
                    ConfirmDialogK.Builder(this)
                        .setMessage(getString(R.string.go_to_permission_setting))
                        .setOnOkClickEvent(ActivityCameraPermissionAction(this))
                        .build().showIfCreated(this)
                    // Denial reports null at once, whether or not the dialog was shown.
                    callback(null)
                }
            }

        return PictureLauncher(permissionLauncher)
    }

    /**
     * As a member extension, the function above compiles to a method taking the activity and
     * callback, the same JVM signature as this one. The JvmName keeps them apart and gives callers
     * outside the extension scope a plain call.
     */
    @JvmName("registerActivityPictureTakerFor")
    fun registerActivityPictureTaker(activity: AppCompatActivity, callback: (Uri?) -> Unit): PictureLauncher =
        activity.registerActivityPictureTaker(callback)

    fun Fragment.registerFragmentPictureTaker(
        callback: (Uri?) -> Unit
    ): PictureLauncher {

        lateinit var takePictureLauncher: ActivityResultLauncher<Uri>

        takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
                if (success) {
                    callback(this@PictureTakerImpl.cameraPhotoUri)
                } else {
                    callback(null)
                }
            }

        val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    // A detached fragment returns here without calling the callback.
                    val activity = this.activity ?: return@registerForActivityResult
                    val pm = activity.packageManager
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    if (cameraIntent.resolveActivity(pm) != null) {
                        val file = CameraFileHelper.createImageFile() ?: return@registerForActivityResult
                        this@PictureTakerImpl.cameraPhotoUri = Uri.fromFile(file)
                        val photoURI = CameraFileHelper.toContentUri(file)
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        takePictureLauncher.launch(photoURI)
                    }
                } else {
                    // Without a context no dialog is shown, but null is still delivered.
                    val context = this.context
                    if (context != null) {
                        ConfirmDialogK.Builder(context)
                            .setMessage(getString(R.string.go_to_permission_setting))
                            .setOnOkClickEvent(FragmentCameraPermissionAction(this, context))
                            .build().showIfCreated(this)
                    }
                    callback(null)
                }
            }

        return PictureLauncher(permissionLauncher)
    }
}
