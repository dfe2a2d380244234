package com.norladex.cloudCommunity.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object FileHelper {
    private lateinit var applicationContext: Context

    // 查詢顯示名稱
    private fun Uri.queryDisplayName(): String? {
        // runCatching turns query failures into null, including a missing DISPLAY_NAME column,
        // where getColumnIndex returns -1 and getString throws.
        return runCatching {
            applicationContext.contentResolver.query(this, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
            }
        }.getOrNull()
    }

    /**
     * 建立多部份表單中的圖片媒體
     */
    fun createImagePart(imagesUri: Uri): MultipartBody.Part {
        // A null MIME type leaves the body without a content type, and a null file name leaves the
        // form part with only its name.
        return BitmapCompressor.compressToJpegBytes(
            applicationContext,
            imagesUri
        ).toRequestBody(
            contentType = getMimeType(imagesUri)?.toMediaType()
        ).let { imageBody ->
            MultipartBody.Part.createFormData(
                name = "file",
                filename = getFileName(imagesUri),
                body = imageBody
            )
        }
    }

    /**
     * 取得檔案名稱
     */
    fun getFileName(uri: Uri): String? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> uri.queryDisplayName()
            ContentResolver.SCHEME_FILE -> {
                val fileName = uri.path
                if (!fileName.isNullOrEmpty()) {
                    File(fileName).name
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * 取得 Uri 的 MIME (類型)
     */
    fun getMimeType(uri: Uri): String? {
        return when (uri.scheme) {
            // 由 ContentResolver.getType() 取得 MIME
            ContentResolver.SCHEME_CONTENT -> applicationContext.contentResolver.getType(uri)

            // 從副檔名取得
            ContentResolver.SCHEME_FILE -> {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.US)
                )
            }

            else -> null
        }
    }

    fun setApplicationContext(appContext: Context) {
        applicationContext = appContext
    }
}
