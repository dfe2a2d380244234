/*
 * Turns an image behind a content Uri into JPEG bytes whose shorter side is at most minSide
 * pixels. compressToJpegBytes calls decodeScaledBitmap. That method reads EXIF size and
 * orientation from one stream, then decodes a second stream with a power-of-two sample size from
 * calculateInSampleSize. It scales the result exactly down to minSide and passes it to
 * rotateBitmapByOrientation before JPEG encoding at quality 80.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import kotlin.math.min

object BitmapCompressor {

    private const val TAG = "BitmapCompressor"

    /* Target length in pixels of the shorter side of a decoded image */
    private const val minSide = 1000

    /**
     * When decoding fails, compress is skipped on the null bitmap and an empty array is returned.
     */
    fun compressToJpegBytes(applicationContext: Context, fileUri: Uri): ByteArray {
        val bitmap = decodeScaledBitmap(applicationContext, fileUri)
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)

        return byteArrayOutputStream.toByteArray()
    }

    private fun decodeScaledBitmap(context: Context, uri: Uri): Bitmap? {
        try {
            // ExifInterface reads this first stream, so decoding opens a second stream on the same
            // Uri; a null stream from either open ends in the null return.
            context.contentResolver.openInputStream(uri)?.use { imageInputStream ->
                val exif = ExifInterface(imageInputStream)

                val bmOptions = BitmapFactory.Options().apply {
                    inSampleSize = calculateInSampleSize(exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0), exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0))
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }

                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                context.contentResolver.openInputStream(uri)?.use { secondImageInputStream ->
                    val bm: Bitmap? = BitmapFactory.decodeStream(secondImageInputStream, null, bmOptions) ?: return null

                    // After decoding, outWidth and outHeight hold the subsampled size. Example: a
                    // 4000x3000 image decodes at sample size 2 to 2000x1500; min 1500 exceeds
                    // 1000, so it is scaled to 1333x1000.
                    val min = min(bmOptions.outWidth, bmOptions.outHeight)
                    val scaledBitmap = if (min > minSide) {
                        Bitmap.createScaledBitmap(bm!!, (bmOptions.outWidth * minSide.toDouble() / min).toInt(), (bmOptions.outHeight * minSide.toDouble() / min).toInt(), true)
                    } else {
                        bm
                    }

                    return rotateBitmapByOrientation(scaledBitmap!!, orientation)
                }
            }
        } catch (exception: Exception) {
            // Any exception is only logged at debug level, and the method then returns null.
            Log.d(TAG, exception.toString())
        }

        return null
    }

    private fun rotateBitmapByOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        // Only the three pure rotations are handled; every other orientation value, mirrored ones
        // included, leaves the bitmap unchanged.
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

        if (rotationAngle != 0f) {
            val matrix = Matrix().apply {
                postRotate(rotationAngle)
            }

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        return bitmap
    }

    /**
     * Returns 1 when both sides are at most minSide or the EXIF size is missing (0). Example
     * 4000x3000: halves 2000 and 1500 pass at 1, so the size doubles to 2; then 1500/2 = 750 stops
     * the loop.
     */
    private fun calculateInSampleSize(width: Int, height: Int): Int {
        val reqHeight = minSide
        val reqWidth = minSide
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            var halfHeight = height / 2
            var halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
