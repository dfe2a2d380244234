/*
 * Takes a photo with the device camera after asking for the camera permission, for either an
 * activity or a fragment, and hands the caller the Uri of the saved image or null. A create method
 * registers two result launchers on the host, one for the permission and one for TakePicture, and
 * returns a CameraPermissionLauncher wrapping the permission launcher; launching it starts the
 * chain. A grant creates an image file through CameraFileHelper, stores its file Uri in
 * cameraPhotoUri and launches the camera, and the TakePicture success flag then decides whether
 * the callback gets that stored Uri or null. A denial shows a dialog whose OK button opens
 * settings, and the callback gets null at once.
 */
package media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.norladex.cloudCommunity.dialog.MessageDialog
import com.norladex.cloudCommunity.utils.CameraFileHelper
import com.norladex.communityPlus.R
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import settings.SettingsIntents

class CameraLauncher {

    // File Uri of the image file the camera was last asked to write to.
    private var cameraPhotoUri: Uri? = null

    /**
     * A successful TakePicture result sends the Uri stored by the latest launch; a failed or
     * cancelled one sends null. One instance keeps a single stored Uri, so launchers created from
     * the same instance share it and the most recent launch decides what is delivered.
     */
    private fun deliverPhotoResult(callback: (Uri?) -> Unit, isSuccess: Boolean) {
        if (isSuccess) {
            callback.invoke(cameraPhotoUri)
        } else {
            callback.invoke(null)
        }
    }

    private fun deliverCameraResult(
        callback: (Uri?) -> Unit,
        isSuccess: Boolean
    ) {
        if (isSuccess) {
            callback.invoke(cameraPhotoUri)
        } else {
            callback.invoke(null)
        }
    }

    /**
     * Returns without launching, and so without any callback, when no app resolves the capture
     * intent or the image file cannot be created; cameraPhotoUri changes only after both checks
     * pass.
     */
    private fun launchCameraFromActivity(
        activity: AppCompatActivity,
        photoLauncher: ActivityResultLauncher<Uri>
    ) {
        val takePictureIntent = Intent(ACTION_IMAGE_CAPTURE)
        takePictureIntent.resolveActivity(activity.packageManager) ?: return
        val photoFile = CameraFileHelper.createImageFile() ?: return
        cameraPhotoUri = Uri.fromFile(photoFile)
        // The camera receives the Uri from CameraFileHelper.toContentUri, while the callback later
        // receives the plain file Uri stored just above.
        val photoURI = CameraFileHelper.toContentUri(photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        photoLauncher.launch(photoURI)
    }

    /**
     * A member taking the activity and the extension member below would have the same JVM
     * signature, so this one gets a different JVM name; Kotlin callers still write
     * createForActivity.
     */
    @JvmName("createForGivenActivity")
    fun createForActivity(activity: AppCompatActivity, callback: (Uri?) -> Unit): CameraPermissionLauncher =
        activity.createForActivity(callback)

    /**
     * Both registerForActivityResult calls must run before the activity reaches STARTED, or
     * AndroidX throws, so call this during setup such as onCreate.
     */
    fun AppCompatActivity.createForActivity(callback: (Uri?) -> Unit): CameraPermissionLauncher {
        val photoLauncher = registerForActivityResult(TakePicture()) { result: Boolean ->
            deliverCameraResult(callback, result)
        }
        val permissionLauncher =
            registerForActivityResult(RequestPermission())
            { granted: Boolean ->
                onActivityPermissionResult(this, callback, photoLauncher, granted)
            }
        return CameraPermissionLauncher(permissionLauncher)
    }

    /**
     * On denial the null callback runs as soon as the dialog has been built, not after the user
     * dismisses it.
     */
    private fun onActivityPermissionResult(
        activity: AppCompatActivity,
        callback: (Uri?) -> Unit,
        photoLauncher: ActivityResultLauncher<Uri>,
        granted: Boolean
    ) {
        if(granted) {
            launchCameraFromActivity(activity, photoLauncher)
        } else {
            MessageDialog.Builder(activity)
                .setMessage(activity.getString(R.string.require_camera_permission_msg))
                .setOnOkClickEvent { openSettingsFromActivity(activity) }
                .build()
                .showIfStarted(activity)
            callback.invoke(null)
        }
    }

    private fun openSettingsFromActivity(activity: AppCompatActivity) {
        activity.startActivity(SettingsIntents.settingsIntent(activity))
    }

    private fun launchCameraFromFragment(
        fragment: Fragment,
        photoLauncher: ActivityResultLauncher<Uri>
    ) {
        // A fragment that is not attached to an activity stops here, with no camera launch and no
        // callback.
        val context: FragmentActivity = fragment.activity ?: return
        val takePictureIntent = Intent(ACTION_IMAGE_CAPTURE)
        takePictureIntent.resolveActivity(context.packageManager) ?: return
        val photoFile = CameraFileHelper.createImageFile() ?: return
        cameraPhotoUri = Uri.fromFile(photoFile)
        val photoURI = CameraFileHelper.toContentUri(photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        photoLauncher.launch(photoURI)
    }

    /**
     * Same chain as the activity version but registered on the fragment, so it must also be called
     * while the fragment is being set up, before it is created.
     */
    fun Fragment.createForFragment(callback: (Uri?) -> Unit): CameraPermissionLauncher {
        val photoLauncher = registerForActivityResult(TakePicture()) { isSuccess ->
            deliverPhotoResult(callback, isSuccess)
        }
        val permissionLauncher =
            registerForActivityResult(RequestPermission())
            { granted: Boolean ->
                onFragmentPermissionResult(this, callback, photoLauncher, granted)
            }
        return CameraPermissionLauncher(permissionLauncher)
    }

    private fun onFragmentPermissionResult(
        fragment: Fragment,
        callback: (Uri?) -> Unit,
        photoLauncher: ActivityResultLauncher<Uri>,
        granted: Boolean
    ) {
        if (granted) {
            launchCameraFromFragment(fragment, photoLauncher)
        } else {
            // With no context no dialog is shown, but the callback still gets null.
            fragment.context?.let { c ->
                MessageDialog.Builder(c)
                    .setMessage(fragment.getString(R.string.require_camera_permission_msg))
                    .setOnOkClickEvent { openSettingsFromFragment(fragment, c) }
                    .build()
                    .showIfStarted(fragment)
            }
            callback.invoke(null)
        }
    }

    private fun openSettingsFromFragment(
        fragment: Fragment,
        context: Context
    ) {
        fragment.startActivity(SettingsIntents.settingsIntent(context))
    }
}
