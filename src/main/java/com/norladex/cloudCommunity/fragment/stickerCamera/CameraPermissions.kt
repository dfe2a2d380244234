/*
 * Decides at call time, from the running API level, which runtime permissions to request.
 */
package com.norladex.cloudCommunity.fragment.stickerCamera

import android.Manifest
import android.os.Build

/**
 * The permissions the sticker camera needs: the camera, and before Android Q also the external
 * storage that the legacy image saver writes the picture to.
 */
object CameraPermissions {

    /**
     * JvmStatic lets Java callers call this without going through INSTANCE.
     */
    @JvmStatic
    fun requiredPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
}
