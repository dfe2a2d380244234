/*
 * Creates temporary JPEG files under camera_temp in the app's files directory and turns files into
 * content URIs through a FileProvider whose authority is the package name plus ".fileProvider".
 * setApplicationContext must run first, because createImageFile and toContentUri both read the
 * lateinit context.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.norladex.cloudCommunity.utils.DateUtils.formatFileTimestamp
import java.io.File
import java.io.IOException
import java.util.Date

object CameraFileHelper {
    private lateinit var applicationContext: Context

    // 取得副檔名(.png)，若找不到給指定預設值(png)
    @JvmStatic
    fun Uri?.getFileExtension(defaultType: String): String {
        return try {
            val fileName = this?.lastPathSegment
            if (fileName != null) {
                // The substring keeps the dot, so "IMG_1.png" gives ".png"; with no dot
                // lastIndexOf is -1, substring throws, and the catch returns ".png" for a
                // defaultType of "png".
                return fileName.substring(fileName.lastIndexOf("."))
            }
            ".${defaultType}"
        } catch (e: Exception) {
            ".${defaultType}"
        }
    }

    /**
     * 相機拍照暫存檔
     */
    fun createImageFile(): File? {
        return try {
            val cacheDir = applicationContext.filesDir
            val rootFile = cacheDir.resolve("camera_temp").also { subFile ->
                if (!subFile.exists()) {
                    subFile.mkdirs()
                }
            }

            // Create an image file name
            val timeStamp = Date().formatFileTimestamp()

            // createTempFile puts a random part between prefix and suffix, so two files made in
            // the same second still get distinct names.
            File.createTempFile("JPEG_${timeStamp}_", ".jpg", rootFile)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * 檔案轉 Uri
     */
    fun File.toContentUri(): Uri {
        return FileProvider.getUriForFile(
            applicationContext,
            "${applicationContext.packageName}.fileProvider",
            this
        )
    }

    /**
     * Needed because the File extension above compiles to the same JVM signature as this method.
     */
    @JvmName("fileToContentUri")
    fun toContentUri(file: File): Uri = file.toContentUri()

    fun setApplicationContext(appContext: Context) {
        applicationContext = appContext
    }
}
