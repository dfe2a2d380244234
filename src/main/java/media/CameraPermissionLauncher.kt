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
}
