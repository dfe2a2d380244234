/*
 * Creates a media store entry named after the source file, then streams the file's bytes into it.
 */
package jd

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/**
 * Android Q and later: the picture is written through the media store into Pictures, so no
 * storage permission is needed. Returns the new entry's content uri.
 */
class ScopedImageSaver : ImageSaver {
    override fun saveImage(cachedImagePath: String, context: Context): String {
        val source = File(cachedImagePath)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, source.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        // insert returns null when no entry could be made. That null is turned into an
        // IOException, so the caller gets a failure instead of an empty uri.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("The media store refused the picture")
        // use closes both streams whether the copy ends normally or throws, and a null output
        // stream becomes an IOException inside it.
        resolver.openOutputStream(uri).use { output ->
            source.inputStream().use { input -> input.copyTo(output ?: throw IOException("No stream for $uri")) }
        }
        return uri.toString()
    }
}
