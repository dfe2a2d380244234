/*
 * Writes the copy under the source file's own name, replacing any picture already there with that
 * name.
 */
package jd

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Before Android Q: the picture is copied as a file into the public Pictures folder.
 */
class LegacyImageSaver : ImageSaver {
    override fun saveImage(cachedImagePath: String, context: Context): String {
        val source = File(cachedImagePath)
        @Suppress("DEPRECATION")
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // mkdirs creates Pictures when it is absent, and does nothing when the folder already
        // exists.
        pictures.mkdirs()
        val target = File(pictures, source.name)
        source.copyTo(target, overwrite = true)
        return target.absolutePath
    }
}
