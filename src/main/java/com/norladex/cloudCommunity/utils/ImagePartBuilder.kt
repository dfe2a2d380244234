/*
 * Wraps images from content Uris as multipart form parts named "file", each compressed to JPEG by
 * BitmapCompressor. setApplicationContext must run before any conversion, or reading the lateinit
 * context throws.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object ImagePartBuilder {

    private lateinit var applicationContext: Context

    fun toMultipartPart(imageUri: Uri): MultipartBody.Part {
        val bytes = BitmapCompressor.compressToJpegBytes(applicationContext, imageUri)

        // Null when FileHelper gives no type or one that does not parse.
        val contentType = FileHelper.getMimeType(imageUri)?.toMediaTypeOrNull()
        val requestFile = RequestBody.create(contentType, bytes)

        return MultipartBody.Part.createFormData("file", FileHelper.getFileName(imageUri), requestFile)
    }

    fun toMultipartParts(imagesUri: List<Uri>) = imagesUri.map { toMultipartPart(it) }.toList()

    fun setApplicationContext(appContext: Context) {
        applicationContext = appContext
    }
}
