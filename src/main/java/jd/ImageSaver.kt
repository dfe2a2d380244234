/*
 * LegacyImageSaver returns a file path and ScopedImageSaver a content uri, both as strings.
 */
package jd

import android.content.Context

/**
 * Copies a picture from the app's cache into the device's shared pictures, and returns the path
 * that the media scanner is then told about.
 */
interface ImageSaver {
    fun saveImage(cachedImagePath: String, context: Context): String
}
