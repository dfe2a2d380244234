package media

import android.Manifest
import androidx.activity.result.ActivityResultLauncher

class CameraPermissionLauncher(
    private val launcher: ActivityResultLauncher<String>
) {
    /**
     * Asks only for CAMERA; the result goes to whoever registered the launcher.
     */
    fun requestCameraPermission() {
        launcher.launch(Manifest.permission.CAMERA)
    }

    /** The same request, under the name the picture-taker callers use. */
    fun launch() = requestCameraPermission()
}
