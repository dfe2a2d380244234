package jd

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Copies a picture from the app's cache into the shared Pictures collection. */
interface ImageSaver {
    /** Returns the saved picture's path, for the media scanner. */
    fun saveImage(cachePath: String, context: Context): String
}

/** Android 10 and later: the picture goes in through MediaStore (scoped storage). */
class ScopedImageSaver : ImageSaver {
    override fun saveImage(cachePath: String, context: Context): String {
        val source = File(cachePath)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, source.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return cachePath
        resolver.openOutputStream(uri)?.use { out -> source.inputStream().use { it.copyTo(out) } }
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), source.name).path
    }
}

/** Before Android 10: the picture is copied into the public Pictures directory. */
class LegacyImageSaver : ImageSaver {
    override fun saveImage(cachePath: String, context: Context): String {
        val source = File(cachePath)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val target = File(dir, source.name)
        source.copyTo(target, overwrite = true)
        return target.path
    }
}
